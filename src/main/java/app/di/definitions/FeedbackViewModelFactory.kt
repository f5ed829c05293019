/*
 * Builds a new FeedbackViewModel on each call, resolving its WeatherRepository from the given Koin
 * scope; the passed parameters are not read.
 */
package app.di.definitions

import com.dalvario.vommcde.FeedbackViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import weather.remote.model.feedback.WeatherRepository

object FeedbackViewModelFactory : (Scope, ParametersHolder) -> FeedbackViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FeedbackViewModel {
        return FeedbackViewModel(
            scope.get<WeatherRepository>()
        )
    }
}
