/*
 * Builds the value-change and focus callbacks for the authentication form fields. Text kinds write
 * the new TextFieldValue into valueState only when its text is at most 64 characters (kinds 0, 2,
 * 5, 7) or 255 characters (kinds 1, 3, 4, 6, 8, 9, 10). Any other kind treats the argument as a
 * w_2 and stores the result of x_2's a().
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.w_2
import androidx.compose.ui.focus.x_2
import androidx.compose.ui.text.input.TextFieldValue

// Clears the field error and accepts the new value only while it fits the field's length limit;
// the last kind tracks focus changes instead.
class AuthFieldAction(
    private val errorState: MutableState<Any?>,
    private val valueState: MutableState<Any?>,
    private val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (kind) {
            0 -> {
                val value = arg as TextFieldValue
                // The error is cleared on every edit, even one then rejected for length, and is
                // written only when set, so a state with no error is left untouched.
                if (errorState.value != null) errorState.value = null
                // Example: a 65-character paste is dropped and the field keeps its previous value,
                // while 64 characters are accepted.
                if (value.text.length <= 64) valueState.value = value
            }

            1 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                // A longer value is simply not stored, so the field never holds more than 255
                // characters.
                if (value.text.length <= 255) valueState.value = value
            }

            2 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 64) valueState.value = value
            }

            3 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            4 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            5 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 64) valueState.value = value
            }

            6 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            7 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 64) valueState.value = value
            }

            8 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            9 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            10 -> {
                val value = arg as TextFieldValue
                if (errorState.value != null) errorState.value = null
                if (value.text.length <= 255) valueState.value = value
            }

            else -> {
                val focusState = arg as w_2
                // In this kind errorState must hold a Boolean, never null, or the cast throws; a
                // true flag is reset to false on each focus change.
                val errorStateValue = errorState.value as Boolean
                if (errorStateValue) errorState.value = false
                valueState.value = (focusState as x_2).a()
            }
        }
    }
}
