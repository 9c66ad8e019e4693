package errors

import androidx.fragment.app.Fragment

/** The error of a page's request, shown at the bottom of its screen. */
object ErrorUtils {
    @JvmStatic
    fun show(fragment: Fragment, throwable: Throwable) {
        fragment.handleError(throwable)
    }
}
