// Stand-in: androidx.viewbinding's ViewBindings under the minified name views.ViewFinder: the child view with the
// given id under a root, or null.
package views

import android.view.View
import androidx.viewbinding.ViewBindings

object ViewFinder {
    @JvmStatic
    fun <T : View> findChildViewById(root: View, id: Int): T? = ViewBindings.findChildViewById(root, id)
}
