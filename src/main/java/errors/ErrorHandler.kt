package errors

import android.app.Activity
import app.error.ErrorMessages
import app.ui.common.UiHelpers.showSnackbar

/** The error of a screen's request, shown at the bottom of the screen in the app's words. */
object ErrorHandler {
    @JvmStatic
    fun show(activity: Activity, throwable: Throwable) {
        activity.showSnackbar(ErrorMessages.getErrorMessage(activity, throwable, true), null)
    }
}
