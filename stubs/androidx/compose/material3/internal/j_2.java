// Stand-in: a Material 3 internal composable under the minified name androidx.compose.material3.internal.j_2, called
// only by R.ContentLambda's kind 9 (nothing in the program selects that kind): d(sheetState, value, content, composer,
// changed) composes the content.
package androidx.compose.material3.internal;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.m_2;

public final class j_2 {
    private j_2() {
    }

    public static void d(androidx.compose.material3.E2_2 sheetState, MutableState value, R.f_2 content, m_2 composer, int changed) {
        content.invoke(composer, changed);
    }
}
