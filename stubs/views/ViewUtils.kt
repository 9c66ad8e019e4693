// Stand-in: a view helper under the word-package name views.ViewUtils: findParentById walks up the view's parents to
// the first ViewGroup with that id.
package views

import android.view.View
import android.view.ViewGroup

object ViewUtils {
    @JvmStatic
    fun findParentById(view: View?, id: Int): ViewGroup? {
        var parent = view?.parent
        while (parent is ViewGroup) {
            if (parent.id == id) return parent
            parent = parent.parent
        }
        return null
    }
}
