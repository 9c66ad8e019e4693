/*
 * Validates the two password fields from the screen and, when they pass, submits them through the
 * view model. The checks run in order, and only the first failing one writes its message into the
 * matching error state. For example, "abc" gives the short message, while "abcdefgh" paired with
 * "abcdefgi" gives the mismatch message.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

internal class PasswordSubmitAction(
    private val emptyPasswordMessage: String,
    private val shortPasswordMessage: String,
    private val mismatchMessage: String,
    private val viewModel: PasswordNewViewModel,
    private val path: String?,
    private val key: String?,
    private val passwordState: MutableState<TextFieldValue>,
    private val repeatPasswordState: MutableState<TextFieldValue>,
    private val passwordError: MutableState<String?>,
    private val repeatPasswordError: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        val passwordTrimmed = passwordState.value.text
        val repeatPasswordTrimmed = repeatPasswordState.value.text

        when {
            passwordTrimmed.isEmpty() -> {
                passwordError.value = emptyPasswordMessage
            }

            passwordTrimmed.length < 8 -> {
                passwordError.value = shortPasswordMessage
            }

            passwordTrimmed != repeatPasswordTrimmed -> {
                repeatPasswordError.value = mismatchMessage
            }

            else -> {
                // Launched in viewModelScope, so the submit outlives the composition;
                // SubmitNewPasswordAction is invoked with this coroutine's scope.
                viewModel.viewModelScope.launch {
                    SubmitNewPasswordAction(viewModel, path, key, passwordTrimmed, repeatPasswordTrimmed)(this)
                }
            }
        }
    }
}
