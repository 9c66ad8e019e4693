// Stand-in for a minified helper class (R8 merged small helpers under b9.b_2): the view lookups the app calls.
// l: AndroidX ViewBindings.findChildViewById (the view with that id inside root, root excluded, or null);
// n: the nearest view group with that id, starting at the view itself and walking up its parents, or null.
package b9

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBindings

object b_2 {
    @JvmStatic
    fun <T : View> l(root: View, id: Int): T? = ViewBindings.findChildViewById<T>(root, id)

    @JvmStatic
    fun n(view: View, id: Int): ViewGroup? {
        var current: View? = view
        while (current != null) {
            if (current.id == id && current is ViewGroup) return current
            current = current.parent as? View
        }
        return null
    }
}
