/*
 * Turns a failed login into screen state and analytics. It hands the error to the view model's
 * handleError first, then sends a login step to every analytics tracker with the error's text and
 * code. LoginLambda passes it to handleErrors as the login flow's error handler.
 */
package by.dorrinix.authentication.feature.authentication

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

internal class AccountsUpdateHandler(
    private val viewModel: AuthenticationViewModel
) : suspend (Throwable) -> Unit {

    override suspend fun invoke(e: Throwable) {
        viewModel.handleError(e)

        with(viewModel) {
            // These values are read after handleError, so they hold whatever it just emitted. For
            // exceptions whose branch emits no error (site rules, captcha required, two-factor),
            // the error already present, or null, is tracked instead.
            val errorText = error.value?.messageString
            val errorCode = error.value?.message
            analyticsTrackers.onEach { analyticsTracker ->
                analyticsTracker.trackAddStep(
                    authMethod = AnalyticsCategory.LOGIN,
                    method = AnalyticsEventType.NICKNAME,
                    pageType = "login_page",
                    errorMsg = errorText,
                    errorMsgId = errorCode,
                )
            }
        }
    }
}
