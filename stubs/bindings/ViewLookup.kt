// Stand-in: AndroidX ViewBindings.findChildViewById under the word name bindings.ViewLookup (the review screen's
// form, bound by hand): the view with that id inside root (root itself excluded), or null.
package bindings

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findChildView(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
