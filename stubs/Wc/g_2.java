// Stand-in: app helpers R8 merged into the minified class Wc.g_2: a(focusRequester, composer) moves the focus to
// the requester's field once, when the screen is first composed (composables.FocusOnStartOf).
package Wc;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.focus.FocusRequester;

import composables.MaterialCallsKt;

public final class g_2 {
    private g_2() {
    }

    public static void a(FocusRequester focusRequester, m_2 composer) {
        MaterialCallsKt.FocusOnStartOf(focusRequester, composer.getComposer(), 0);
    }
}
