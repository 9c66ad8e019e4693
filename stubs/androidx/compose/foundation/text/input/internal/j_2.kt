// Stand-in for a library class Compose keeps internal: what the legacy text field's set-selection action reads, under
// the minified name androidx.compose.foundation.text.input.internal.j_2 (app.coroutines.sync.ComposeLambda kind 4):
// v the offset mapping (h: a shown offset to the text's), t whether the field is enabled, r the value shown (a its
// text, b its selection packed start high / end low), w the field's state (s shows or hides the floating toolbar, p
// sets the handle state, h shows the selection handles), s the value callback (v takes the new value).
package androidx.compose.foundation.text.input.internal

import androidx.compose.foundation.text.T_2
import textmodel.StyledText

class j_2(
    @JvmField val v: Mapping,
    @JvmField val t: Boolean,
    @JvmField val r: Value,
    @JvmField val w: FieldState,
    @JvmField val s: Callback,
) {
    fun interface Mapping {
        fun h(offset: Int): Int
    }

    class Value(@JvmField val a: StyledText, @JvmField val b: Long)

    class FieldState {
        @JvmField var showFloatingToolbar: Boolean = false
        @JvmField var handleState: T_2 = T_2.None
        @JvmField var showSelectionHandles: Boolean = false

        fun s(show: Boolean) {
            showFloatingToolbar = show
        }

        fun p(state: T_2) {
            handleState = state
        }

        fun h(show: Boolean) {
            showSelectionHandles = show
        }
    }

    class Callback(@JvmField val v: (Any?) -> Unit)
}
