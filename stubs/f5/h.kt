// Stand-in: a view holder under the minified name f5.h: c() is its root view. Nothing in the app makes one
// (SwitchedSupplier kind 9 animates its root's next layout change).
package f5

import android.view.View

abstract class h {
    abstract fun c(): View
}
