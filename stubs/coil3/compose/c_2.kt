// Stand-in: coil's AsyncImagePainter.State.Error (the painter's error state) under the minified name
// coil3.compose.c_2 (the same class).
@file:JvmName("C_2Alias")

package coil3.compose

typealias c_2 = AsyncImagePainter.State.Error
