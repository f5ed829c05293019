package app.di.definitions

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.remote.model.WeatherUseCase

/**
 * Single definition that builds the use case from the repository resolved in the scope.
 */
val WeatherUseCaseDefinition = { scope: Scope, _: ParametersHolder ->
    WeatherUseCase(scope.get())
}
