// Stand-in helper: Compose's rememberScrollState with an explicit composer (Java calls its compiled form; Kotlin code
// can't call a composable outside a composable).
package composables;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.runtime.m_2;

public final class ScrollCalls {
    private ScrollCalls() {
    }

    /** rememberScrollState() (initial 0: the default, bit 1 of the defaults mask). */
    public static ScrollState rememberScroll(m_2 composer) {
        return ScrollKt.rememberScrollState(0, composer.getComposer(), 0, 1);
    }
}
