/*
 * Reports a successful login to each analytics tracker by tagging the login step and setting the
 * user id. It then ends loading and publishes the success, which the screen uses to complete
 * authentication.
 */
package by.dorrinix.authentication.feature.authentication

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import auth.AuthSuccess

internal suspend fun AuthenticationViewModel.onAuthSuccess(authSuccess: AuthSuccess) {
    analyticsTrackers.forEach { tracker ->
        val user = authSuccess.user
        tracker.trackStepWithUser(
            AnalyticsCategory.LOGIN,
            AnalyticsEventType.NICKNAME,
            user.id.toString(),
            "login_page",
        )
        tracker.setUserId(user.id.toString())
    }

    loading.emit(false)
    this.authSuccess.emit(authSuccess)
}
