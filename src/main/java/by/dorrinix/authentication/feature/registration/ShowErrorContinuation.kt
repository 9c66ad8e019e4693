/*
 * Handles a registration failure by running handleAuthError and then reading snackbarFlow's
 * message fields. Both fields are null when snackbarFlow holds null. It sends them to every entry
 * in options.
 */
package by.dorrinix.authentication.feature.registration

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

internal suspend fun RegistrationViewModel.showError(e: Throwable) {
    handleAuthError(e)
    val message = snackbarFlow.value?.messageString
    val messageRes = snackbarFlow.value?.message
    options.forEach {
        it.trackAddStep(
            AnalyticsCategory.REGISTRATION,
            AnalyticsEventType.NICKNAME,
            "registration_page",
            message,
            messageRes
        )
    }
}
