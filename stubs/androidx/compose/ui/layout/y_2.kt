// Stand-in: Compose's IntrinsicsMeasureScope (internal there) under the minified name androidx.compose.ui.layout.y_2:
// the MeasureScope an intrinsic measurement runs a measure block in, the given scope with the given layout direction.
package androidx.compose.ui.layout

import androidx.compose.ui.unit.LayoutDirection

class y_2(scope: IntrinsicMeasureScope, override val layoutDirection: LayoutDirection) :
    MeasureScope, IntrinsicMeasureScope by scope
