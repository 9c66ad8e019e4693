// Stand-in: Compose's IntrinsicWidthHeight (internal there) under the minified name androidx.compose.ui.node.x0_2, as
// a layout modifier node's intrinsic measurement takes it: which side is measured.
package androidx.compose.ui.node

enum class x0_2 { Width, Height }
