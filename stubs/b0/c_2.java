// Stand-in: an app composable R8 moved into the minified class b0.c_2: a(composer) the screens' loading overlay, a
// dimmed layer with a progress circle over the content (composables.LoadingOverlayOf); the composer is the wrapped
// one of the compiled bodies (an m_2) or the runtime's own. Q, x and C are the view helpers R8 merged in: show (VISIBLE),
// hide (GONE) and whether the view is shown; u a text view's text as a string.
package b0;

import android.view.View;
import android.widget.TextView;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.m_2;

import composables.MaterialCallsKt;

public final class c_2 {
    private c_2() {
    }

    public static void a(Object composer) {
        MaterialCallsKt.LoadingOverlayOf(composer instanceof m_2 ? ((m_2) composer).getComposer() : (Composer) composer, 0);
    }

    public static void Q(View view) {
        view.setVisibility(View.VISIBLE);
    }

    public static void x(View view) {
        view.setVisibility(View.GONE);
    }

    public static boolean C(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    public static String u(TextView view) {
        return String.valueOf(view.getText());
    }
}
