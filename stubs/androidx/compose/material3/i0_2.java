// Stand-in: Material 3's Icon (an ImageVector) under the minified name androidx.compose.material3.i0_2:
// b(icon, contentDescription, modifier, tint, composer, changed, defaults); default bit 4 leaves the modifier empty,
// bit 8 takes the content colour as the tint (composables.IconOf).
package androidx.compose.material3;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;

import composables.MaterialCallsKt;

public final class i0_2 {
    private i0_2() {
    }

    public static void b(ImageVector icon, String contentDescription, Modifier modifier, long tint, m_2 composer,
            int changed, int defaults) {
        MaterialCallsKt.IconOf(icon, contentDescription, (defaults & 4) != 0 ? null : modifier, tint, (defaults & 8) != 0,
                composer.getComposer(), 0);
    }
}
