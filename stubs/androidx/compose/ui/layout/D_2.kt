// Stand-in: Compose's LayoutModifier under the minified name androidx.compose.ui.layout.D_2 (the same interface);
// f is its measure.
package androidx.compose.ui.layout

import androidx.compose.ui.unit.Constraints

typealias D_2 = LayoutModifier

fun LayoutModifier.f(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
    with(this) { scope.measure(measurable, constraints) }

/** LayoutModifierNode's measure (androidx.compose.ui.node.A_2). */
fun androidx.compose.ui.node.LayoutModifierNode.f(scope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult =
    with(this) { scope.measure(measurable, constraints) }
