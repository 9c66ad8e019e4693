// Stand-in: a view helper under the word-package name views.ViewUtils: findParentById walks up the view's parents to
// the first ViewGroup with that id; findChildViewById is ViewBindings.findChildViewById; hideKeyboard hides the soft
// keyboard of the activity's focused view (or of the given one).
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

    @JvmStatic
    fun findChildViewById(view: View, id: Int): View? = androidx.viewbinding.ViewBindings.findChildViewById(view, id)

    @JvmStatic
    fun hideKeyboard(@Suppress("UNUSED_PARAMETER") flags: Int, activity: android.app.Activity, view: View?) {
        val target = view ?: activity.currentFocus ?: return
        (activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager)
            .hideSoftInputFromWindow(target.windowToken, 0)
    }
}
