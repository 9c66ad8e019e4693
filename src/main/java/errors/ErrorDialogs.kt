package errors

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

/** Shows the error's message (the app's wording of it) in a dialog with one button that closes it. */
fun Fragment.showErrorDialog(throwable: Throwable) {
    val context = context ?: return
    AlertDialog.Builder(context)
        .setMessage(ErrorMessages.format(context, throwable, true))
        .setPositiveButton(android.R.string.ok, null)
        .show()
}
