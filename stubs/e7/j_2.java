// Stand-in: Compose's colorResource under the minified name e7.j_2: g(id, composer) is the colour (a packed Color
// value) of a resource id, through e7.ResourceLoader.
package e7;

import androidx.compose.runtime.m_2;

public final class j_2 {
    private j_2() {
    }

    public static long g(int id, m_2 composer) {
        return ResourceLoader.colorResource(id, composer);
    }
}
