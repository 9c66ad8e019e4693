// Stand-in: the text selection handle's popup composable (internal to Compose foundation) under the minified name
// androidx.compose.foundation.text.selection.I, called only by R.ContentLambda's kind 7 (nothing in the program
// selects that kind): a(position, alignment, content, composer, changed) composes the content.
package androidx.compose.foundation.text.selection;

import androidx.compose.runtime.m_2;

public final class I {
    private I() {
    }

    public static void a(o_2 position, androidx.compose.ui.d_2 alignment, R.f_2 content, m_2 composer, int changed) {
        content.invoke(composer, changed);
    }
}
