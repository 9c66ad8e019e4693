// Stand-in: Compose layout composables under the minified name y.f_2, called only by R.ContentLambda's kinds 11 and
// 12 (nothing in the program selects those kinds): a(scope, modifier, content, composer, changed) composes the
// content; b(modifier, scope, content, composer, changed, defaults) calls the content with the scope.
package y;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

public final class f_2 {
    private f_2() {
    }

    public static void a(c_2 scope, Modifier modifier, R.f_2 content, m_2 composer, int changed) {
        content.invoke(composer, changed);
    }

    public static void b(Modifier modifier, c_2 scope, Mb.l_2 content, m_2 composer, int changed, int defaults) {
        content.invoke(scope);
    }
}
