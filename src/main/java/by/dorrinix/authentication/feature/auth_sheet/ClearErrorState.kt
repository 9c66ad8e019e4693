/*
 * Applies form input to Compose state, with the constructor id choosing the branch on every call.
 * Ids 0 to 2 take a request object: they set resetState to false, store the object in valueState
 * and put a route name in resultState that matches a destination registered in AuthNavHostContent.
 * The other ids take a TextFieldValue, clear resetState, and accept the text into valueState only
 * within a length limit.
 */
package by.dorrinix.authentication.feature.auth_sheet

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.AuthUiState
import by.dorrinix.authentication.feature.base.EmailUiState
import validation.InputValidation

/**
 * Groups several state-updating callbacks; [id] selects which one runs.
 */
class ClearErrorState(
    val resetState: MutableState<Any?>,
    val valueState: MutableState<Any?>,
    val resultState: MutableState<Any?>,
    val id: Int,
) : (Any?) -> Unit {

    override fun invoke(arg: Any?) {
        when (id) {
            0 -> {
                val data = arg as EmailUiState
                resetState.value = false
                valueState.value = data
                resultState.value = "RegisterSocial"
            }
            1 -> {
                val data = arg as AuthUiState
                resetState.value = false
                valueState.value = data
                resultState.value = "SocialLink"
            }
            2 -> {
                val twoFactoryData = arg as AuthenticationState
                resetState.value = false
                valueState.value = twoFactoryData
                resultState.value = "TwoAuth"
            }
            3 -> {
                val value = arg as TextFieldValue
                val text = value.annotatedString.text
                // Writes null only when something is set, so a state that is already clear gets no
                // redundant write.
                if (resetState.value != null) {
                    resetState.value = null
                }
                // Text over 64 characters is dropped: a 65-character paste leaves valueState and
                // resultState on the previous input.
                if (text.length <= 64) {
                    valueState.value = value
                    resultState.value = InputValidation.validate(text)
                }
            }
            4 -> {
                val value = arg as TextFieldValue
                val text = value.annotatedString.text
                if (resetState.value != null) {
                    resetState.value = null
                }
                if (text.length <= 64) {
                    valueState.value = value
                    resultState.value = InputValidation.validate(text)
                }
            }
            5 -> {
                val value = arg as TextFieldValue
                val text = value.annotatedString.text
                if (resetState.value != null) {
                    resetState.value = null
                }
                if (text.length <= 255) {
                    valueState.value = value
                }
                // resultState is set even when the text exceeds the 255-character limit: a
                // 300-character input is not stored but still makes resultState true, while an
                // empty input makes it false.
                resultState.value = text.length > 0
            }
            else -> {
                val value = arg as TextFieldValue
                val text = value.annotatedString.text
                if (resetState.value != null) {
                    resetState.value = null
                }
                if (text.length <= 64) {
                    valueState.value = value
                    resultState.value = InputValidation.validate(text)
                }
            }
        }
    }
}
