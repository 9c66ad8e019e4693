package app.views

import android.view.View

/** Whether the view is shown (VISIBLE). */
val View.isVisible: Boolean
    get() = visibility == View.VISIBLE

/** Hides the view and frees its space. */
fun setGone(view: View) {
    view.visibility = View.GONE
}

/** Shows the view. */
fun setVisible(view: View) {
    view.visibility = View.VISIBLE
}

/** Hides the view and keeps its space. */
fun setInvisible(view: View) {
    view.visibility = View.INVISIBLE
}
