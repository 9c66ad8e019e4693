// Stand-in: a view holder under the minified name reviews.k: d() is its view. Nothing in the app makes one
// (SwitchedSupplier kind 14 animates the next layout change of the error block around it).
package reviews

import android.view.View

abstract class k {
    abstract fun d(): View
}
