/*
 * Validates the login form on submit. Empty login or password text sets the matching error
 * message, and only when both are filled does it call a() on the keyboard and launch submitLogin
 * in the view model's scope.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.A1_2
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class LoginSubmitAction(
    private val loginMessage: String,
    private val passwordMessage: String,
    private val keyboard: A1_2?,
    private val viewModel: AuthenticationViewModel,
    private val loginState: MutableState<Any?>,
    private val loginError: MutableState<Any?>,
    private val passwordState: MutableState<Any?>,
    private val passwordError: MutableState<Any?>,
) : () -> Unit {
    override fun invoke() {
        val loginValue = (loginState.value as TextFieldValue).text
        // Both fields are checked before returning, so an empty login and an empty password show
        // both errors at once; with only the login empty, just loginError is set and nothing is
        // sent.
        var hasError = false
        if (loginValue.length == 0) {
            loginError.value = loginMessage
            hasError = true
        }
        if ((passwordState.value as TextFieldValue).text.length == 0) {
            passwordError.value = passwordMessage
            hasError = true
        }
        if (!hasError) {
            keyboard?.let { (it as W0_2).a() }
            val login = (loginState.value as TextFieldValue).text
            val password = (passwordState.value as TextFieldValue).text
            viewModel.viewModelScope.launch {
                submitLogin(viewModel, login, password)
            }
        }
    }
}
