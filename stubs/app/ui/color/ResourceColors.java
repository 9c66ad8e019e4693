// Stand-in: Compose's colorResource under the word-package name app.ui.color.ResourceColors: value(id, composer) is
// the colour (a packed Color value) of a resource id (e7.ResourceLoader).
package app.ui.color;

import androidx.compose.runtime.m_2;

public final class ResourceColors {
    private ResourceColors() {
    }

    public static long value(int id, m_2 composer) {
        return e7.ResourceLoader.colorResource(id, composer);
    }
}
