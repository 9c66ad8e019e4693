// Stand-in: androidx.viewbinding's ViewBindings under the minified name viewfinder.ChildViewFinder: the child view
// with the given id under a root, or null.
package viewfinder

import android.view.View
import androidx.viewbinding.ViewBindings

object ChildViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
