// Stand-in: Compose's IntrinsicMinMax (internal there) under the minified name androidx.compose.ui.layout.X_2, as
// a layout modifier's intrinsic measurement takes it: the minimum or the maximum intrinsic size.
package androidx.compose.ui.layout

enum class X_2 { Min, Max }
