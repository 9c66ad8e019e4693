// Stand-in: Compose foundation's Android text context-menu toolbar provider (not in the served 1.7 foundation) under
// the minified name androidx.compose.foundation.text.contextmenu.internal.h: the provider of the hosting view whose
// menu is anchored at the coordinates [coordinates] gives; dispose() closes a menu still open.
package androidx.compose.foundation.text.contextmenu.internal

import android.view.View
import androidx.compose.foundation.text.contextmenu.provider.b_2
import androidx.compose.foundation.text.contextmenu.provider.d_2
import androidx.compose.ui.layout.LayoutCoordinates

class h(
    @JvmField val view: View,
    @JvmField val session: b_2?,
    @JvmField val coordinates: () -> LayoutCoordinates?,
) : d_2() {
    private var open: b_2? = session

    fun dispose() {
        open?.close()
        open = null
    }
}
