// Stand-in: Compose's AndroidPath under the minified name androidx.compose.ui.graphics.k: a thin wrapper of the real
// AndroidPath over a platform Path; d(offset) is translate with the offset packed in a Long (x high, y low bits).
package androidx.compose.ui.graphics

import androidx.compose.ui.geometry.Offset

class k(internalPath: android.graphics.Path = android.graphics.Path()) {
    val path: AndroidPath = AndroidPath(internalPath)

    fun d(offset: Long) {
        path.translate(Offset(Float.fromBits((offset shr 32).toInt()), Float.fromBits(offset.toInt())))
    }
}
