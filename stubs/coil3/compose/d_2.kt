// Stand-in: coil's AsyncImagePainter.State.Success (the painter's success state, the argument of a success slot)
// under the minified name coil3.compose.d_2 (the same class).
@file:JvmName("D_2Alias")

package coil3.compose

typealias d_2 = AsyncImagePainter.State.Success
