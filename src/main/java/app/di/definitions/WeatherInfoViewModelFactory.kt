package app.di.definitions

import app.remote.model.WeatherInfoUseCase
import com.dalvario.vommcde.WeatherInfoViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object WeatherInfoViewModelFactory : (Scope, ParametersHolder) -> WeatherInfoViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): WeatherInfoViewModel {
        // Each call builds a new WeatherInfoViewModel; whether instances are reused depends on
        // the registration.
        return WeatherInfoViewModel(
            scope.get<WeatherInfoUseCase>()
        )
    }
}
