// Stand-in: Compose's painterResource under the minified name T8.a_2: R(id, composer) is the Painter of a drawable
// resource id (Java, which calls the composable's compiled form with the composer).
package T8;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.ui.res.PainterResources_androidKt;

public final class a_2 {
    private a_2() {
    }

    public static Painter R(int id, m_2 composer) {
        return PainterResources_androidKt.painterResource(id, composer.getComposer(), 0);
    }
}
