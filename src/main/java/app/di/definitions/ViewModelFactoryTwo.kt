package app.di.definitions

import app.remote.model.WeatherUseCase
import com.dalvario.vommcde.ViewModelTwo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ViewModelFactoryTwo : (Scope, ParametersHolder) -> ViewModelTwo {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): ViewModelTwo {
        // Creation fails when WeatherUseCase cannot be resolved from this scope or its linked scopes.
        return ViewModelTwo(
            viewModel.get<WeatherUseCase>()
        )
    }
}
