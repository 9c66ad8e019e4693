/*
 * Validates the registration form when invoked. It reads the three text fields, writes error text
 * into the matching error state, and calls registerUser only when every check passes. E-mail and
 * password are checked independently, so both fields can show errors at once.
 */
package by.dorrinix.authentication.feature.registration

import android.util.Patterns
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class RegistrationFormValidator(
    private val emptyEmailError: String,
    private val invalidEmailError: String,
    private val emptyPasswordError: String,
    private val shortPasswordError: String,
    private val mismatchPasswordError: String,
    private val viewModel: RegistrationViewModel,
    private val emailInput: MutableState<TextFieldValue>,
    private val emailError: MutableState<String?>,
    private val passwordInput: MutableState<TextFieldValue>,
    private val repeatPasswordInput: MutableState<TextFieldValue>,
    private val passwordError: MutableState<String?>,
    private val repeatPasswordError: MutableState<String?>
): () -> Unit {

    override fun invoke() {
        var hasError = false

        val email = emailInput.value.text

        if (email.isEmpty()) {
            hasError = true
            emailError.value = emptyEmailError
        } else if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            hasError = true
            emailError.value = invalidEmailError
        }

        val password = passwordInput.value.text
        val repeatPassword = repeatPasswordInput.value.text

        // Password checks stop at the first failure. For example, "abc" gets shortPasswordError
        // and is never compared with the repeat, so the mismatch error appears only for passwords
        // of 8 or more characters.
        if (password.isEmpty()) {
            hasError = true
            passwordError.value = emptyPasswordError
        } else if (password.length < 8) {
            hasError = true
            passwordError.value = shortPasswordError
        } else if (password != repeatPassword) {
            hasError = true
            repeatPasswordError.value = mismatchPasswordError
        }

        if (!hasError) {
            viewModel.registerUser(email, password, repeatPassword)
        }
    }
}
