// Stand-in helper: a circular progress indicator drawn with an explicit composer (Java calls the composable's
// compiled form, IndicatorComposablesKt.CircularProgress; Kotlin code can't call a composable outside a composable).
package composables;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

public final class Indicators {
    private Indicators() {
    }

    public static void circularProgress(Modifier modifier, long color, m_2 composer) {
        IndicatorComposablesKt.CircularProgress(modifier, color, composer.getComposer(), 0);
    }
}
