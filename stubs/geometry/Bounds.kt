// Stand-in: Compose's geometry Rect under the word name geometry.Bounds (the same class, for Kotlin callers).
package geometry

typealias Bounds = androidx.compose.ui.geometry.Rect
