/*
 * Sends the registration step event once per view model to each tracker in options.
 */
package by.dorrinix.authentication.feature.registration

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType

// Reports the registration screen only once per view model
internal fun RegistrationViewModel.registrationAnalyticsLambda() {
    // The flag is set before tracking, so later calls skip every tracker.
    if (!enabled) {
        this.enabled = true
        val trackers = options
        trackers.forEach {
            it.trackSelectStep(
                AnalyticsCategory.REGISTRATION,
                AnalyticsEventType.NICKNAME,
                pageType = "registration_page"
            )
        }
    }
}
