// Stand-in for a minified library name: a suspend lambda of Material 3's sheet code under
// androidx.compose.material3.internal.z_2: it asks the sheet state to hide.
package androidx.compose.material3.internal

import kotlinx.coroutines.CoroutineScope

fun z_2(sheetState: androidx.compose.material3.E2_2, @Suppress("UNUSED_PARAMETER") completion: Any?): suspend CoroutineScope.() -> Unit = {
    (sheetState as? Hideable)?.hide()
}

/** A sheet state that can hide. */
interface Hideable {
    suspend fun hide()
}
