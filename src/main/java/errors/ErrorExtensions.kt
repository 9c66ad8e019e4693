package errors

import android.app.Activity
import android.content.Context
import androidx.appcompat.app.AlertDialog
import snackbar.showSnackbar

/** The app's wording of a failure (see [ErrorMessages.format]). */
fun Context.getErrorMessage(throwable: Throwable?, withDefault: Boolean): String? =
    ErrorMessages.format(this, throwable, withDefault)

/** Shows the error's message in a dialog with one button that closes it. */
fun Activity.showErrorDialog(throwable: Throwable) {
    AlertDialog.Builder(this)
        .setMessage(ErrorMessages.format(this, throwable, true))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}

/** Shows the error's message in a snackbar lifted [marginBottom] pixels from the bottom. */
fun Activity.showErrorSnackbar(throwable: Throwable, marginBottom: Int) {
    showSnackbar(ErrorMessages.format(this, throwable, true), marginBottom)
}
