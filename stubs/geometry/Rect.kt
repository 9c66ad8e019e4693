// Stand-in: Compose's geometry Rect under the word-package name geometry.Rect (the same class).
package geometry

typealias Rect = androidx.compose.ui.geometry.Rect
