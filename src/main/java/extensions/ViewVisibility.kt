/*
 * Shows a view, or removes it so it takes no layout space.
 */
package extensions

import android.view.View

fun View.makeGone() {
    visibility = View.GONE
}

fun View.makeVisible() {
    visibility = View.VISIBLE
}
