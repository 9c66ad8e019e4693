// Stand-in: Compose's Brush under the minified name androidx.compose.ui.graphics.q_2 (the same class).
package androidx.compose.ui.graphics

typealias q_2 = Brush
