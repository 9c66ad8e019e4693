// Stand-in: the state of Compose's Android text input service (internal to Compose) under the minified name
// androidx.compose.ui.text.input.F_2: a the view that takes input, b its input-method session (the view, the lazy
// InputMethodManager, and c.b the keyboard controller), m the queue of D_2 commands (a the items, c their count,
// g() clears it), n the posted task. Nothing in the app builds one.
package androidx.compose.ui.text.input

import android.view.View

class F_2(@JvmField val a: View, @JvmField val b: Session) {
    class Keyboard(@JvmField val b: Any)

    class Session(@JvmField val a: View, @JvmField val b: Lazy<*>, @JvmField val c: Keyboard)

    class Queue {
        @JvmField
        var a: Array<Any?> = arrayOfNulls(16)

        @JvmField
        var c: Int = 0

        fun g() {
            a.fill(null, 0, c)
            c = 0
        }
    }

    @JvmField
    val m = Queue()

    @JvmField
    var n: Runnable? = null
}
