// Stand-in: Compose's stringResource under the word name strings.StringResources: string(id, composer) is the
// string of a resource id in the composition (as g7.i_2.x).
package strings;

import androidx.compose.runtime.m_2;

public final class StringResources {
    private StringResources() {
    }

    public static String string(int id, m_2 composer) {
        return g7.i_2.x(id, composer);
    }
}
