// Stand-in: Compose's IntrinsicMinMax (internal there) under the minified name androidx.compose.ui.node.w0_2, as
// a layout modifier node's intrinsic measurement takes it: the minimum or the maximum intrinsic size.
package androidx.compose.ui.node

enum class w0_2 { Min, Max }
