package r9

import analytics.params.AnalyticsCategory
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import by.dorrinix.authentication.AuthConfig

/**
 * Reports a page view once while the page stays on screen, to every tracker of the account part's settings
 * (b_2.J calls this with the composer the compiled bodies pass). The category is the sign-in step the page
 * belongs to; a page view carries only the page.
 */
@Composable
fun TrackPage(page: String, @Suppress("UNUSED_PARAMETER") category: AnalyticsCategory?) {
    LaunchedEffect(page) {
        AuthConfig.config.analytics.forEach { it.trackPageView(page) }
    }
}
