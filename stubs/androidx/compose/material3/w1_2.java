// Stand-in: Material 3's Scaffold under the minified name androidx.compose.material3.w1_2: a(modifier, topBar,
// bottomBar, snackbarHost, floatingActionButton, fabPosition, containerColor, contentColor, contentWindowInsets,
// content, composer, changed, defaults), of which the callers set the top bar, the snackbar host, the background and
// content colours (packed; default bits 64 and 128), the insets (bit 256) and the content (composables.ScaffoldOf; the
// composable lambdas are R.f_2's).
package androidx.compose.material3;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

import composables.MaterialCallsKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

@SuppressWarnings({"unchecked", "rawtypes"})
public final class w1_2 {
    private w1_2() {
    }

    public static void a(Modifier modifier, Object topBar, Object bottomBar, Object snackbarHost, Object floatingActionButton,
            int fabPosition, long containerColor, long contentColor, WindowInsets contentWindowInsets, Object content,
            m_2 composer, int changed, int defaults) {
        MaterialCallsKt.ScaffoldOf(modifier, (Function2) topBar, (Function2) snackbarHost, containerColor,
                (defaults & 64) != 0, contentColor, (defaults & 128) != 0, (defaults & 256) != 0 ? null : contentWindowInsets,
                (Function3) content, composer.getComposer(), 0);
    }
}
