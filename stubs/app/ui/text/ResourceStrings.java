// Stand-in: Compose's stringResource under the word-package name app.ui.text.ResourceStrings: value(id, composer) is
// the text of a string resource id (g7.i_2.x).
package app.ui.text;

import androidx.compose.runtime.m_2;

public final class ResourceStrings {
    private ResourceStrings() {
    }

    public static String value(int id, m_2 composer) {
        return g7.i_2.x(id, composer);
    }
}
