// Stand-in: coil's SubcomposeAsyncImageScope (the receiver of SubcomposeAsyncImage's slots) under the minified name
// coil3.compose.t_2 (the same interface).
package coil3.compose

typealias t_2 = SubcomposeAsyncImageScope
