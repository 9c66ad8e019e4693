// Stand-in: Compose's colorResource under the word name colors.ColorResources: color(id, composer) is the colour
// (a packed Color value) of a resource id in the composition (as e7.ResourceLoader.colorResource).
package colors;

import androidx.compose.runtime.m_2;

public final class ColorResources {
    private ColorResources() {
    }

    public static long color(int id, m_2 composer) {
        return e7.ResourceLoader.colorResource(id, composer);
    }
}
