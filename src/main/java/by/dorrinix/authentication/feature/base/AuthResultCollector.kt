/*
 * Turns one sign-in result into analytics events and view-model emissions. Every result is first
 * logged with its user id and clears loading. After that, success, failure and error each go to
 * their own flow, and any other result type emits nothing further.
 */
package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import auth.AuthError
import auth.AuthFailure
import auth.AuthResult
import auth.AuthSuccess
import social.SocialType

suspend fun authResultCollector(
    viewModel: BaseViewModel,
    socialType: SocialType?,
    authMethod: AnalyticsCategory,
    method: AnalyticsEventType,
    pageType: String,
    result: AuthResult,
) {
    viewModel.analyticsTrackers.forEach {
        it.trackStepWithUser(
            authMethod,
            method,
            result.userId().toString(),
            pageType,
        )
    }
    viewModel.loadingFlow.emit(false)
    if (result is AuthSuccess) {
        // Without a social type the sign-in is reported as Facebook
        val signInMethod = socialType?.analyticsMethod() ?: AnalyticsEventType.FACEBOOK
        viewModel.analyticsTrackers.forEach {
            it.trackSignIn(
                signInMethod,
                result.user.id.toString(),
            )
        }
        // The user and credentials from the success are passed on together in one message.
        viewModel.captchaErrorFlow.emit(
            SnackbarMessage(result.user, result.credentials)
        )
    } else if (result is AuthFailure) {
        // Failure fields are copied unchanged into the error model.
        viewModel.messageFlow.emit(
            ErrorModel(
                result.code,
                result.message,
                result.details,
                result.cause,
            )
        )
    } else if (result is AuthError) {
        // Error results become redirect data, with their details carried in the extra slot.
        viewModel.redirectFlow.emit(
            RedirectData(
                result.code(),
                result.description(),
                extra = result.details(),
            )
        )
    }
}
