// Stand-in: AndroidX's ViewCompat under the minified name androidx.core.view.B_2: l(view, listener) is
// setOnApplyWindowInsetsListener, g(view) getZ.
package androidx.core.view

import android.view.View

object B_2 {
    @JvmStatic
    fun l(view: View, listener: OnApplyWindowInsetsListener?) {
        ViewCompat.setOnApplyWindowInsetsListener(view, listener)
    }
    /** getZ: the view's elevation plus its translation on z. */
    @JvmStatic
    fun g(view: View): Float = ViewCompat.getZ(view)
}
