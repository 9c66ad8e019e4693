// Stand-in for a minified library name: Compose foundation's text context-menu popup position provider under
// androidx.compose.foundation.text.contextmenu.provider.f_2: e0 gives the menu's anchor, the coordinates' origin in
// the root, as an Offset packed in a Long (x float bits high, y low).
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.layout.z_2

open class f_2 {
    open fun e0(coordinates: z_2): Long {
        val position = coordinates.positionInRoot()
        return (position.x.toRawBits().toLong() shl 32) or (position.y.toRawBits().toLong() and 0xffffffffL)
    }
}
