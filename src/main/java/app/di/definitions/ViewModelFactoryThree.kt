package app.di.definitions

import app.remote.model.WeatherInfoUseCase
import com.dalvario.vommcde.ViewModelThree
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelFactoryThree : (Scope, ParametersHolder) -> ViewModelThree {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): ViewModelThree {
        // Each call builds a new ViewModelThree; whether instances are reused depends on the
        // registration.
        return ViewModelThree(
            viewModel.get<WeatherInfoUseCase>()
        )
    }
}
