package app.ui

import android.view.View

/** Hides the view and frees its space. */
fun View.setGone() {
    visibility = View.GONE
}
