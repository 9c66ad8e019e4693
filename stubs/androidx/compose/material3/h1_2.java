// Stand-in: Material 3's CircularProgressIndicator under the minified name androidx.compose.material3.h1_2:
// a(modifier, color, strokeWidth, trackColor, strokeCap, gapSize, composer, changed, defaults) draws the indicator
// in the colour (the other parameters at their defaults, as the callers pass them), through composables.Indicators.
package androidx.compose.material3;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

import composables.Indicators;

public final class h1_2 {
    private h1_2() {
    }

    public static void a(Modifier modifier, long color, float strokeWidth, long trackColor, int strokeCap, float gapSize,
            m_2 composer, int changed, int defaults) {
        Indicators.circularProgress(modifier, color, composer);
    }
}
