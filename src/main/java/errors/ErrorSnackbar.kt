package errors

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a failure at the bottom of a screen: the error's own message, or the screen's title
 * resource when the error carries none.
 */
object ErrorSnackbar {

    fun showErrorSnackbar(activity: Activity, throwable: Throwable, titleRes: Int) {
        val message = throwable.message?.takeIf { it.isNotBlank() }
            ?: if (titleRes != 0) activity.getString(titleRes) else throwable.javaClass.simpleName
        val root: View = activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }
}
