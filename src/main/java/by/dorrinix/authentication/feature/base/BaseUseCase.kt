package by.dorrinix.authentication.feature.base

import analytics.params.AnalyticsCategory
import analytics.params.AnalyticsEventType
import by.dorrinix.sm.core.analytics.AnalyticsTracker

/** Analytics of the auth sheet's sign-in steps. */
object BaseUseCase {
    /**
     * A passed step ([stepName], e.g. "Authorization step") of the sign-in way [socialType] on [screen], reported to
     * every tracker as an added step of the page [pageType].
     */
    fun trackAnalytics(
        trackers: List<AnalyticsTracker>,
        stepName: String,
        screen: AnalyticsCategory,
        socialType: AnalyticsEventType,
        pageType: String,
    ) {
        trackers.forEach { it.trackAddStep(screen, socialType, pageType, null, null) }
    }
}
