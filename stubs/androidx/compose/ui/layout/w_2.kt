// Stand-in: Compose's IntrinsicWidthHeight (internal there) under the minified name androidx.compose.ui.layout.w_2, as
// a measure policy's intrinsic measurement takes it: which side is measured.
package androidx.compose.ui.layout

enum class w_2 { Width, Height }
