package ext

import android.view.View

/** View helpers the profile screen calls by object name. */
object ViewExtensions {
    fun show(view: View) {
        view.visibility = View.VISIBLE
    }
}
