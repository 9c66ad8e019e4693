// Stand-in: app helpers R8 merged into the minified class Wc.g_2: a(focusRequester, composer) moves the focus to
// the requester's field once, when the screen is first composed (composables.FocusOnStartOf); b(modifier, locals,
// content, composer, changed), the text context menu's area, lays the content out with the modifier
// (composables.BoxOf); z(int) the size in sp (a packed TextUnit), e(tag, message) an error line in the log.
package Wc;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.focus.FocusRequester;

import composables.MaterialCallsKt;

public final class g_2 {
    private g_2() {
    }

    public static void a(FocusRequester focusRequester, m_2 composer) {
        MaterialCallsKt.FocusOnStartOf(focusRequester, composer.getComposer(), 0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static void b(Modifier modifier, androidx.compose.runtime.u0_2 locals, R.f_2 content, m_2 composer, int changed) {
        MaterialCallsKt.BoxOf(modifier, (kotlin.jvm.functions.Function2) content, composer.getComposer(), 0);
    }

    /** The size in sp of an int, as Compose's packed TextUnit value (int.sp). */
    public static long z(int value) {
        return androidx.compose.ui.unit.TextUnitKt.getSp(value);
    }

    /** An error line in the log under the tag. */
    public static void e(String tag, String message) {
        android.util.Log.e(tag, message);
    }
}
