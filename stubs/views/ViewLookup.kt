// Stand-in: AndroidX ViewBindings.findChildViewById under the invented name views.ViewLookup: the view with that id
// inside root (root itself excluded), or null.
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewLookup {
    @JvmStatic
    fun findById(root: View, id: Int): View? = ViewBindings.findChildViewById<View>(root, id)
}
