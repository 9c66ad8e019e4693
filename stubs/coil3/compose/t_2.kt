// Stand-in: coil's SubcomposeAsyncImageScope (the receiver of SubcomposeAsyncImage's slots) under the minified name
// coil3.compose.t_2 (the same interface); b is its painter, and a painter's u its state flow (the decompiled reads).
package coil3.compose

typealias t_2 = SubcomposeAsyncImageScope

val SubcomposeAsyncImageScope.b: AsyncImagePainter
    get() = painter

val AsyncImagePainter.u: kotlinx.coroutines.flow.StateFlow<AsyncImagePainter.State>
    get() = state
