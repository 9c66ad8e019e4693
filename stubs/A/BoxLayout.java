// Stand-in: Compose's Box under the minified name A.BoxLayout: measurePolicy(alignment, propagateMinConstraints) is
// Box's measure policy (BoxKt.maybeCachedBoxMeasurePolicy), box(modifier, composer, changed) the empty Box(modifier)
// composable (Java, which calls a composable's compiled form with an explicit composer).
package A;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.runtime.m_2;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.MeasurePolicy;

public final class BoxLayout {
    private BoxLayout() {
    }

    public static MeasurePolicy measurePolicy(Alignment alignment, boolean propagateMinConstraints) {
        return BoxKt.maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints);
    }

    public static void box(Modifier modifier, m_2 composer, int changed) {
        BoxKt.Box(modifier, composer.getComposer(), changed);
    }
}
