// Stand-in for a minified library name: Compose foundation's SelectionHandleAnchor under
// androidx.compose.foundation.text.selection.J.
package androidx.compose.foundation.text.selection

enum class J {
    Left,
    Middle,
    Right,
}
