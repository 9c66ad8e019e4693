package r9;

import analytics.params.AnalyticsCategory;
import androidx.compose.runtime.m_2;

/**
 * The page-view composable under the name R8 gave it: J(page, category, composer, changed) is r9.TrackPage (Java,
 * which calls the composable's compiled form with the composer).
 */
public final class b_2 {
    private b_2() {
    }

    public static void J(String page, AnalyticsCategory category, m_2 composer, int changed) {
        PageViewsKt.TrackPage(page, category, composer.getComposer(), 0);
    }
}
