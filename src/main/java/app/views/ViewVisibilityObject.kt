package app.views

import android.view.View

/** The visibility helpers as an object, the form UiHelpers calls them in (ViewVisibility.setVisible(view)). */
object ViewVisibility {
    @JvmStatic
    fun setVisible(view: View) {
        view.visibility = View.VISIBLE
    }
}
