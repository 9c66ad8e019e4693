// Stand-in: coil's AsyncImagePainter.State.Loading (the painter's loading state, the argument of a loading slot)
// under the minified name coil3.compose.e_2 (the same class).
package coil3.compose

typealias e_2 = AsyncImagePainter.State.Loading
