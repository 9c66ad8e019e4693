// Stand-in: Compose's AnimatedContentScope (the receiver of a navigation destination's content) under the minified
// name androidx.compose.animation.p_2 (the same interface).
package androidx.compose.animation

typealias p_2 = AnimatedContentScope
