package app.di.definitions

import app.data.services.ServiceOne
import com.dalvario.vommcde.ViewModelOne
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Has the shape of a Koin definition lambda, so it can be registered in place of one.
 */
object ViewModelFactoryOne : (Scope, ParametersHolder) -> ViewModelOne {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): ViewModelOne {
        return ViewModelOne(
            viewModel.get<ServiceOne>()
        )
    }
}
