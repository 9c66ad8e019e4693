package tracking

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import by.dorrinix.sm.core.analytics.AnalyticsTracker

/** Reports the page view of a screen to every tracker once, when the screen is first composed. */
@Composable
fun TrackScreen(page: String, trackers: List<AnalyticsTracker>) {
    LaunchedEffect(page) {
        trackers.forEach { it.trackPageView(page) }
    }
}
