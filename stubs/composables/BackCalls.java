// Stand-in helper: activity-compose's BackHandler with an explicit composer (Java calls its compiled form; Kotlin code
// can't call a composable outside a composable).
package composables;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.runtime.m_2;

import kotlin.jvm.functions.Function0;

public final class BackCalls {
    private BackCalls() {
    }

    /** BackHandler(enabled, onBack); defaults bit 1 leaves enabled at its default (true). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void backHandler(boolean enabled, Function0 onBack, m_2 composer, int defaults) {
        BackHandlerKt.BackHandler((defaults & 1) != 0 || enabled, onBack, composer.getComposer(), 0, 0);
    }
}
