// Stand-in: Row's measure policy under the minified name A.d0_2: a(horizontalArrangement, verticalAlignment,
// composer, changed) is RowKt.rowMeasurePolicy (Java: the function is published for Row's inline body only).
package A;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class d0_2 {
    private d0_2() {
    }

    public static MeasurePolicy a(Arrangement.Horizontal horizontalArrangement, Alignment.Vertical verticalAlignment,
            androidx.compose.runtime.m_2 composer, int changed) {
        return RowKt.rowMeasurePolicy(horizontalArrangement, verticalAlignment, composer.getComposer(), changed);
    }
}
