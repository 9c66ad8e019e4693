// Stand-in: Compose's LayoutModifierNode under the minified name androidx.compose.ui.node.A_2 (the same interface);
// its minified measure call f is in androidx/compose/ui/layout/D_2.kt, beside LayoutModifier's.
package androidx.compose.ui.node

typealias A_2 = LayoutModifierNode
