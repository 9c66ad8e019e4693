/*
 * visible shows a view; invisible hides it but keeps its layout space.
 */
package app.utils

import android.view.View

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}
