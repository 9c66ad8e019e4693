package dialogs

import android.content.Context
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import by.dorrinix.sm.R

/**
 * Asks the user to confirm the phone number typed into the create-task form before the task is sent: confirming runs
 * [onConfirm], choosing to edit runs [onEdit]. [fragment] is the form that shows it.
 */
class PhoneConfirmationDialog(val fragment: Fragment) {
    var onConfirm: () -> Unit = {}
    var onEdit: () -> Unit = {}

    fun show(context: Context, phone: String) {
        AlertDialog.Builder(context)
            .setTitle(R.string.customer_phone_confirmation_title)
            .setMessage(phone)
            .setPositiveButton(R.string.customer_phone_confirmation_confirm) { _, _ -> onConfirm() }
            .setNegativeButton(R.string.customer_phone_confirmation_edit) { _, _ -> onEdit() }
            .show()
    }
}
