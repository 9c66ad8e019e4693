/*
 * setGone hides a view and frees its layout space; setVisible shows it.
 */
package app.ui.compose2

import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}
