package views

import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import com.google.android.material.textfield.TextInputEditText

/** The password field of the password view (OnlinerPasswordView; not in the tree): its text is hidden. */
class PasswordEditText(context: Context, attrs: AttributeSet?) : TextInputEditText(context, attrs) {
    init {
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }
}
