package by.dorrinix.authentication.feature.auth_sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

/**
 * Text-field callbacks of the auth screens R8 merged into one class (kind picks the callback). Kind 5 is the SMS
 * screen's phone field: an edit clears the field's error, keeps the new text, and lets the code be requested again
 * once a phone is typed.
 */
class AuthSheetStateUpdater(
    private val errorState: MutableState<String?>,
    private val valueState: MutableState<TextFieldValue>,
    private val enabledState: MutableState<Boolean>,
    private val kind: Int,
) : Mb.l_2 {
    override fun invoke(value: Any?): Any? {
        val text = value as TextFieldValue
        errorState.value = null
        valueState.value = text
        enabledState.value = text.text.isNotEmpty()
        return Unit
    }
}
