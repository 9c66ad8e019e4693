// Stand-in for a minified library name: Compose foundation's selection semantics keys under
// androidx.compose.foundation.text.selection.L_2: c is the SelectionHandleInfo key.
package androidx.compose.foundation.text.selection

import androidx.compose.ui.semantics.SemanticsPropertyKey

object L_2 {
    @JvmField
    val c: SemanticsPropertyKey<K_2> = SemanticsPropertyKey("SelectionHandleInfo")
}
