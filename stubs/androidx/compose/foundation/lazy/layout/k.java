// Stand-in: Compose's lazy-layout item composable (internal) under the minified name
// androidx.compose.foundation.lazy.layout.k, called only by R.ContentLambda's kind 2 (nothing in the program selects
// that kind): d(provider, key, index, state, composer, changed) composes the state's content when it is a composable
// lambda.
package androidx.compose.foundation.lazy.layout;

import androidx.compose.runtime.m_2;

public final class k {
    private k() {
    }

    public static void d(androidx.compose.foundation.lazy.j_2 provider, Object key, int index, Object state, m_2 composer, int changed) {
        if (state instanceof R.f_2) {
            ((R.f_2) state).invoke(composer, changed);
        }
    }
}
