package by.dorrinix.authentication.feature.authentication

import by.dorrinix.sm.core.analytics.AnalyticsTracker
import analytics.params.b_2
import analytics.params.c_2

// Reports the login page to every tracker only once per view model.
fun trackLoginPage(viewModel: AuthenticationViewModel) {
    if (!viewModel.loginPageTracked) {
        // The flag is set before the loop, so if a tracker throws, the page still counts as
        // tracked and is not reported again.
        viewModel.loginPageTracked = true
        viewModel.analyticsTrackers.forEach { tracker: AnalyticsTracker ->
            tracker.trackSelectStep(
                b_2.LOGIN,
                c_2.NICKNAME,
                "login_page",
            )
        }
    }
}
