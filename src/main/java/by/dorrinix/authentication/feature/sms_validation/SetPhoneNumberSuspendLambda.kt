/*
 * Puts a non-null phone number into a text-field state, and the effect wrapper below runs that
 * step as a coroutine block.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue

suspend fun setPhoneNumber(
    phoneNumber: String?,
    phoneNumberTextFieldState: MutableState<TextFieldValue?>
) {
    // A null number leaves the field unchanged rather than clearing it.
    phoneNumber?.let {
        val phoneText = AnnotatedString(it)
        // The new value's selection defaults to the start, so any earlier cursor position is
        // dropped.
        phoneNumberTextFieldState.value = TextFieldValue(phoneText)
    }
}

/** setPhoneNumber as the effect the SMS form launches (its LaunchedEffect's block, keyed by the number). */
@Suppress("UNCHECKED_CAST")
fun SetPhoneNumberEffect(
    phoneNumber: String?,
    phoneNumberTextFieldState: MutableState<TextFieldValue>
): suspend kotlinx.coroutines.CoroutineScope.() -> Unit = {
    setPhoneNumber(phoneNumber, phoneNumberTextFieldState as MutableState<TextFieldValue?>)
}
