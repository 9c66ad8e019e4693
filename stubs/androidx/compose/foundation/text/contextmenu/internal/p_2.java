// Stand-in: Compose foundation's text context menu composable (internal) under the minified name
// androidx.compose.foundation.text.contextmenu.internal.p_2, called only by R.ContentLambda's kind 5 (nothing in the
// program selects that kind): c(provider, data, onDismiss, composer, changed) shows no menu of its own.
package androidx.compose.foundation.text.contextmenu.internal;

import androidx.compose.runtime.m_2;

public final class p_2 {
    private p_2() {
    }

    public static void c(androidx.compose.foundation.text.contextmenu.provider.b_2 provider,
            androidx.compose.foundation.text.contextmenu.provider.f_2 data, Mb.a_2 onDismiss, m_2 composer, int changed) {
    }
}
