package errors

import android.app.Activity
import android.view.View
import com.google.android.material.snackbar.Snackbar

/**
 * Shows a failure at the bottom of a screen: the app's wording of it ([ErrorMessages.format]), or the screen's
 * title resource when that gives none.
 */
object ErrorSnackbar {

    fun showErrorSnackbar(activity: Activity, throwable: Throwable, titleRes: Int) {
        val message = ErrorMessages.format(activity, throwable, false)?.takeIf { it.isNotBlank() }
            ?: if (titleRes != 0) activity.getString(titleRes) else ErrorMessages.format(activity, throwable, true).orEmpty()
        val root: View = activity.findViewById<View>(android.R.id.content) ?: activity.window.decorView
        Snackbar.make(root, message, Snackbar.LENGTH_LONG).show()
    }
}
