// Stand-in: Compose's colorResource under the word-package name resources.ResourceLoader: colorOf, colorResource
// and getColor(id, composer) are the colour (a packed Color value) of a resource id (e7.ResourceLoader).
package resources;

import androidx.compose.runtime.m_2;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static long colorOf(int id, m_2 composer) {
        return e7.ResourceLoader.colorResource(id, composer);
    }

    public static long colorResource(int id, m_2 composer) {
        return e7.ResourceLoader.colorResource(id, composer);
    }

    public static long getColor(int id, m_2 composer) {
        return e7.ResourceLoader.colorResource(id, composer);
    }
}
