// Stand-in: Compose's Spacer under the minified name A.d_2: b(composer, modifier) is Spacer(modifier) (Java, which
// calls the composable's compiled form with the composer).
package A;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Modifier;

public final class d_2 {
    private d_2() {
    }

    public static void b(m_2 composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer.getComposer(), 0);
    }
}
