// Stand-in: Compose's colorResource under the minified name e7.ResourceLoader: the colour (a packed Color value)
// of a resource id in the composition (Java, which calls the composable's compiled form with the composer).
package e7;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.res.ColorResources_androidKt;

public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static long colorResource(int id, m_2 composer) {
        return ColorResources_androidKt.colorResource(id, composer.getComposer(), 0);
    }
}
