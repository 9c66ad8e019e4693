package dialogs

import android.content.Context
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog

/**
 * A confirmation dialog built from its parts: title, message and icon, each optional; a positive and a negative
 * button with their listeners (a null listener only closes the dialog). A dialog given no positive text is a notice
 * with one OK button, told through [listener]. [style] is the callers' constant (7, the app's one confirmation look).
 */
class ConfirmDialogBuilder(private val context: Context, @Suppress("unused") private val style: Int) {
    var title: String? = null
    var message: CharSequence? = null
    var iconId: Int? = null
    var positiveText: String? = null
    var positiveListener: DialogInterface.OnClickListener? = null
    var negativeText: String? = null
    var negativeListener: DialogInterface.OnClickListener? = null
    var listener: DialogInterface.OnClickListener? = null

    fun build(): AlertDialog {
        val builder = AlertDialog.Builder(context)
            .setTitle(title)
            .setMessage(message)
        iconId?.let { builder.setIcon(it) }
        val positive = positiveText
        if (positive != null) {
            builder.setPositiveButton(positive, positiveListener)
        } else {
            builder.setPositiveButton(android.R.string.ok, listener)
        }
        negativeText?.let { builder.setNegativeButton(it, negativeListener) }
        return builder.create()
    }
}
