// Stand-in: Compose's IntrinsicMeasureScope as a layout modifier's intrinsics receive it, under the minified name
// androidx.compose.ui.node.V_2 (the same interface).
package androidx.compose.ui.node

typealias V_2 = androidx.compose.ui.layout.IntrinsicMeasureScope
