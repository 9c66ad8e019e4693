// Stand-in for a minified library name: Compose foundation's text Handle enum under androidx.compose.foundation.text.S_2.
package androidx.compose.foundation.text

enum class S_2 {
    Cursor,
    SelectionStart,
    SelectionEnd,
}
