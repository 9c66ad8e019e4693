package messages

import android.content.Context
import android.widget.Toast

/** A short message over the screen (a Toast). */
fun showMessage(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
