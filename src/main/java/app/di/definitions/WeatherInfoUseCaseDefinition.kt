package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.model.WeatherInfoUseCase

/**
 * Single definition that builds the use case from the repository resolved in the scope.
 */
val WeatherInfoUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    WeatherInfoUseCase(scope.get())
}
