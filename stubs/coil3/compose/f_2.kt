// Stand-in: coil's AsyncImagePainter.State.Empty (the painter's state before a request) under the minified name
// coil3.compose.f_2 (the same class).
@file:JvmName("F_2Alias")

package coil3.compose

typealias f_2 = AsyncImagePainter.State.Empty
