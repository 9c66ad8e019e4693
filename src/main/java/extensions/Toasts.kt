package extensions

import android.widget.Toast
import androidx.fragment.app.Fragment
import errors.ErrorMessages

/** Shows the error's message, worded as the app words failures (ErrorMessages), in a short toast. */
fun Fragment.toast(throwable: Throwable) {
    val context = context ?: return
    Toast.makeText(context, ErrorMessages.getMessage(context, throwable, true), Toast.LENGTH_SHORT).show()
}
