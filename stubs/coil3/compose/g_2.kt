// Stand-in: coil's AsyncImagePainter.State (the painter's state) under the minified name coil3.compose.g_2 (the same
// class).
@file:JvmName("G_2Alias")

package coil3.compose

typealias g_2 = AsyncImagePainter.State
