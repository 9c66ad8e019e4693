package errors

import androidx.fragment.app.Fragment

/** Shows a failure of a fragment's request at the bottom of its screen (the error's message). */
fun Fragment.handleError(throwable: Throwable) {
    activity?.showErrorSnackbar(throwable, 0)
}
