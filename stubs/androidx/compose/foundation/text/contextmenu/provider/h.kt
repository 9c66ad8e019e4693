// Stand-in: Compose foundation's text context-menu provider locals (not in the served 1.7 foundation) under the
// minified name androidx.compose.foundation.text.contextmenu.provider.h: a the dropdown menu's provider, b the
// floating toolbar's (both d_2, null where none is provided).
package androidx.compose.foundation.text.contextmenu.provider

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

object h {
    @JvmField
    val a: ProvidableCompositionLocal<d_2?> = staticCompositionLocalOf { null }

    @JvmField
    val b: ProvidableCompositionLocal<d_2?> = staticCompositionLocalOf { null }
}
