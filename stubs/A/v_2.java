// Stand-in: Column's measure policy under the minified name A.v_2: a(verticalArrangement, horizontalAlignment,
// composer, changed) is ColumnKt.columnMeasurePolicy (Java: the function is published for Column's inline body only).
package A;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

public final class v_2 {
    private v_2() {
    }

    public static MeasurePolicy a(Arrangement.Vertical verticalArrangement, Alignment.Horizontal horizontalAlignment,
            androidx.compose.runtime.m_2 composer, int changed) {
        return ColumnKt.columnMeasurePolicy(verticalArrangement, horizontalAlignment, composer.getComposer(), changed);
    }
}
