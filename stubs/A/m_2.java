// Stand-in: Box's measure policy under the minified name A.m_2: d(alignment, propagateMinConstraints) is
// BoxKt.maybeCachedBoxMeasurePolicy, through A.BoxLayout.
package A;

import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class m_2 {
    private m_2() {
    }

    public static MeasurePolicy d(Alignment alignment, boolean propagateMinConstraints) {
        return BoxLayout.measurePolicy(alignment, propagateMinConstraints);
    }
}
