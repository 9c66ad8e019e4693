/*
 * Sets a view's visibility: GONE gives up its layout space, INVISIBLE keeps it.
 */
package viewext

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
