// Stand-in: a Compose-internal composable under the minified name S.f_2 that only R.ContentLambda's kind 1 calls
// (nothing in the program selects that kind): d(argument, content, composer, changed) composes the content with the
// argument.
package S;

import androidx.compose.runtime.m_2;

public class f_2 {
    public void d(Object argument, R.f_2 content, m_2 composer, int changed) {
        content.invoke(argument, composer, changed);
    }
}
