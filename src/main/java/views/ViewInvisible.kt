package views

import android.view.View

/** Hides the view but keeps its place in the layout (the toolbar progress of the filter screens). */
fun View.setInvisible() {
    visibility = View.INVISIBLE
}
