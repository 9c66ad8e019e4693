/*
 * Handles a successful sign-in by ending loading, reporting an authorization event to each
 * analytics tracker, and then publishing the result to userState.
 */
package by.dorrinix.authentication.feature.social_link

import analytics.params.AnalyticsEventType
import auth.AuthSuccess
import social.SocialType

class SocialLinkSuccessHandler(
    private val viewModel: SocialLinkViewModel,
    private val socialType: SocialType?
) {
    suspend operator fun invoke(success: AuthSuccess) {
        viewModel.loadingState.emit(false)
        viewModel.analyticsTrackers.forEach { tracker ->
            tracker.authorization(socialType?.analyticsType() ?: AnalyticsEventType.FACEBOOK, success.user.id.toString(), success.user.email)
        }
        viewModel.userState.emit(success)
    }
}
