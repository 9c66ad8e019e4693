// Stand-in: Compose's IntrinsicMinMax (internal there) under the minified name androidx.compose.ui.layout.v_2, as
// a measure policy's intrinsic measurement takes it: the minimum or the maximum intrinsic size.
package androidx.compose.ui.layout

enum class v_2 { Min, Max }
