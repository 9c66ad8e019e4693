package r9;

import analytics.params.AnalyticsCategory;
import androidx.compose.runtime.m_2;

/**
 * The page-view composable under the name R8 gave it: J(page, category, composer, changed) is r9.TrackPage (Java,
 * which calls the composable's compiled form with the composer). i(tracker, change, offset) is the drag handlers'
 * velocity tracking (androidx.compose.foundation.gestures.A_2/C_2 kind 0), VelocityTracker.addPointerInputChange; the
 * public form of Compose 1.7 takes the change alone, so the node's own movement (offset) is not added to it.
 */
public final class b_2 {
    private b_2() {
    }

    public static void J(String page, AnalyticsCategory category, m_2 composer, int changed) {
        PageViewsKt.TrackPage(page, category, composer.getComposer(), 0);
    }

    public static void i(androidx.compose.ui.input.pointer.util.VelocityTracker tracker,
            androidx.compose.ui.input.pointer.PointerInputChange change, long offset) {
        androidx.compose.ui.input.pointer.util.VelocityTrackerKt.addPointerInputChange(tracker, change);
    }
}
