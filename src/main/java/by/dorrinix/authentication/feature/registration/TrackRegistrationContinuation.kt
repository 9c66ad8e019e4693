/*
 * Tracks a successful registration with every options entry using the user's id. It then emits
 * false to loadingFlow and the result into mutableState.
 */
package by.dorrinix.authentication.feature.registration

import authstate.UserIdWithToken
import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

internal suspend fun RegistrationViewModel.trackRegistration(result: UserIdWithToken) {
    options.forEach {
        it.trackStepWithUser(
            AnalyticsCategory.REGISTRATION,
            AnalyticsEventType.NICKNAME,
            result.userId.userId.toString(),
            "registration_page"
        )
    }
    loadingFlow.emit(false)
    mutableState.emit(result)
}
