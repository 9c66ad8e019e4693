// Stand-in for a minified library name: Compose foundation's SelectionHandleInfo under
// androidx.compose.foundation.text.selection.K_2: the handle, its position (an Offset packed in a Long), its anchor and
// whether it is visible.
package androidx.compose.foundation.text.selection

data class K_2(
    val handle: androidx.compose.foundation.text.S_2,
    val position: Long,
    val anchor: J,
    val visible: Boolean,
)
