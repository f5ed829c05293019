package app.di.definitions

import app.remote.model.WeatherUseCase
import com.dalvario.vommcde.WeatherViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeatherViewModelFactory : (Scope, ParametersHolder) -> WeatherViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherViewModel {
        // Creation fails when WeatherUseCase cannot be resolved from this scope or its linked scopes.
        return WeatherViewModel(
            scope.get<WeatherUseCase>()
        )
    }
}
