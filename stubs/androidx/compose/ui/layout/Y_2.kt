// Stand-in: Compose's IntrinsicWidthHeight (internal there) under the minified name androidx.compose.ui.layout.Y_2, as
// a layout modifier's intrinsic measurement takes it: which side is measured.
package androidx.compose.ui.layout

enum class Y_2 { Width, Height }
