// Stand-in: a view holder under the minified name l6.g_2: d() is its view. Nothing in the app makes one
// (SwitchedSupplier kind 13 animates the next layout change of the error block around it).
package l6

import android.view.View

abstract class g_2 {
    abstract fun d(): View
}
