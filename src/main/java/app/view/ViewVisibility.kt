/*
 * setGone hides the view without keeping its layout space; setVisible shows it.
 */
package app.view

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
