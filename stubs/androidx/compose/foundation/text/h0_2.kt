// Stand-in for a library class Compose keeps internal: the legacy text field's press gesture state under the minified
// name androidx.compose.foundation.text.h0_2: b the drag observer, whose a(position) starts a drag at a position (an
// Offset packed as float bits, x high, y low); app.coroutines.sync.ComposeLambda kind 2 hands it the pressed position.
package androidx.compose.foundation.text

class h0_2(@JvmField val b: DragStart) {
    fun interface DragStart {
        fun a(position: Long)
    }
}
