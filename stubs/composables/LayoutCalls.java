// Stand-in helper: Compose layout modifiers whose classes are internal to Compose for Kotlin code (Java reaches
// them): LayoutWeightElement(weight, fill) is the weight modifier a Row or Column child takes (RowScope.weight);
// HorizontalAlignElement(alignment) a Column child's horizontal alignment (ColumnScope.align).
package composables;

import androidx.compose.ui.Modifier;

public final class LayoutCalls {
    private LayoutCalls() {
    }

    public static Modifier LayoutWeightElement(float weight, boolean fill) {
        return new androidx.compose.foundation.layout.LayoutWeightElement(weight, fill);
    }

    public static Modifier HorizontalAlignElement(androidx.compose.ui.Alignment.Horizontal alignment) {
        return new androidx.compose.foundation.layout.HorizontalAlignElement(alignment);
    }
}
