/*
 * Builds the submit handler for the social-link e-mail form. When invoked, it reads the two
 * Compose text-field states and writes the constructor's email or password string into the
 * matching error state for each empty field. If no field is empty, it hides the keyboard and
 * passes the entered text, plus the link session, to SocialLinkEmailViewModel.login.
 */
package by.dorrinix.authentication.feature.social_link_email

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import by.dorrinix.authentication.feature.base.EmailUiState

class SocialLinkEmailSubmitAction(
    private val email: String,
    private val password: String,
    private val keyboardController: SoftwareKeyboardController?,
    private val viewModel: SocialLinkEmailViewModel,
    private val socialLinkState: EmailUiState?,
    private val emailField: MutableState<TextFieldValue>,
    private val emailError: MutableState<String?>,
    private val passwordField: MutableState<TextFieldValue>,
    private val passwordError: MutableState<String?>,
) : () -> Unit {

    override fun invoke() {
        // Both fields are validated on every submit; login only starts when neither is empty.
        var hasError = false

        if (emailField.value.text.isEmpty()) {
            emailError.value = email
            hasError = true
        }

        if (passwordField.value.text.isEmpty()) {
            passwordError.value = password
            hasError = true
        }

        if (!hasError) {
            keyboardController?.hide()
            // When socialLinkState is null, both sessionId and socialType are null, and the view
            // model then reports FACEBOOK as the analytics method.
            viewModel.login(
                sessionId = socialLinkState?.sessionId,
                email = emailField.value.text,
                password = passwordField.value.text,
                socialType = socialLinkState?.socialType?.analyticsType(),
            )
        }
    }
}
