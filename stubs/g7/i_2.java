// Stand-in: Compose's stringResource under the minified name g7.i_2: x(id, composer) is the string of a resource id
// in the composition (Java, which calls the composable's compiled form with the composer).
package g7;

import androidx.compose.runtime.m_2;
import androidx.compose.ui.res.StringResources_androidKt;

public final class i_2 {
    private i_2() {
    }

    public static String x(int id, m_2 composer) {
        return StringResources_androidKt.stringResource(id, composer.getComposer(), 0);
    }
}
