/*
 * Three function objects turn user actions on the SMS validation form into view-model calls. The
 * two that take a User ignore it and read a code from Compose state. One shows a message for an
 * empty code and confirms any other code, while the other submits any non-null value. The phone
 * handler switches the method, stores its input in state and then submits it.
 */
package by.dorrinix.authentication.feature.sms_validation

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

import by.dorrinix.authentication.core.entity.User

class SmsCodeInputHandler(
    val smsCodeState: MutableState<TextFieldValue>,
    val smsValidationViewModel: SmsValidationViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        val length = smsCodeState.value.text.length
        if (length == 0) {
            // Empty code: show the "enter code" message instead of validating
            smsValidationViewModel.showMessage(2131951889)
        } else {
            val smsCode = smsCodeState.value.text
            smsValidationViewModel.confirmSmsCode(smsCode)
        }
    }
}

class SmsValidationInputHandler(
    val smsState: MutableState<String?>,
    val smsValidationViewModel: SmsValidationViewModel
) : (User) -> Unit {
    override fun invoke(user: User) {
        val value = smsState.value
        // A null value does nothing, while an empty string is still submitted.
        if (value != null) {
            smsValidationViewModel.submitCode(value)
        }
    }
}

class PhoneNumberInputHandler(
    val smsValidationViewModel: SmsValidationViewModel,
    val phoneState: MutableState<String?>
) : (String) -> Unit {
    /**
     * Switches the method to the SMS code (CODE) before storing the number and submitting it.
     */
    override fun invoke(phoneNumberInput: String) {
        smsValidationViewModel.selectMethod(SmsValidationType.CODE)
        phoneState.value = phoneNumberInput
        val value = phoneState.value
        if (value != null) {
            smsValidationViewModel.submitCode(value)
        }
    }
}
