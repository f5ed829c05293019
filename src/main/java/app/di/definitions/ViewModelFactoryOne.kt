package app.di.definitions

import com.dalvario.vommcde.FeedbackRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import weather.remote.model.feedback.WeatherRepository

/**
 * Has the shape of a Koin definition lambda, so it can be registered in place of one.
 */
object ViewModelFactoryOne : (Scope, ParametersHolder) -> FeedbackRepository {
    override fun invoke(viewModel: Scope, parameters: ParametersHolder): FeedbackRepository {
        return FeedbackRepository(
            viewModel.get<WeatherRepository>()
        )
    }
}
