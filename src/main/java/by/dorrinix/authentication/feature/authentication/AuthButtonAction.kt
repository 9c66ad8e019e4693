/*
 * Turns one submit tap into a request. Each kind reads the three untyped arguments as that
 * screen's objects and checks the entered text. When the text is empty it writes errorMessage into
 * resultState; otherwise it launches the matching suspend call in the view model's scope. Kind 0
 * instead reads a User and UserCredentials from the two states and signs in directly.
 */
package by.dorrinix.authentication.feature.authentication

import android.accounts.AccountAuthenticatorResponse
import android.app.Activity
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.A1_2
import androidx.compose.ui.platform.W0_2
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.AuthUiState
import app.ui.base.BaseActivity
import by.dorrinix.authentication.feature.password_recovery.PasswordRecoveryViewModel
import by.dorrinix.authentication.feature.password_recovery.sendRecoveryRequest
import by.dorrinix.authentication.feature.sms_validation.SmsValidationViewModel
import by.dorrinix.authentication.feature.sms_validation.validateSmsCode
import by.dorrinix.authentication.feature.social_link.SocialLinkViewModel
import by.dorrinix.authentication.feature.social_link.linkSocialAccount
import by.dorrinix.authentication.feature.two_factor_auth.TwoFactorViewModel
import by.dorrinix.authentication.feature.two_factor_auth.submitCode
import kotlinx.coroutines.launch

// Submit handler shared by several screens; kind selects the screen.
class AuthButtonAction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val inputState: MutableState<Any?>,
    private val resultState: MutableState<Any?>,
    private val kind: Int,
) : () -> Unit {
    /**
     * The types of first, second and third must match the positions this kind reads them from, or
     * the casts throw ClassCastException.
     */
    override fun invoke() {
        when (kind) {
            0 -> {
                val authManager = first as AuthManager
                val activity = second as Activity?
                val response = third as AccountAuthenticatorResponse?
                val user = inputState.value as User? ?: return
                // If inputState or resultState holds null, the tap returns without signing in.
                val credentials = resultState.value as UserCredentials? ?: return
                authManager.signIn(activity as BaseActivity, response, user, credentials)
            }

            1 -> {
                val errorMessage = first as String
                val keyboard = second as A1_2?
                val viewModel = third as PasswordRecoveryViewModel
                val login = (inputState.value as TextFieldValue).text
                // Length is checked on the raw text, so a login of only spaces passes and is sent
                // as is.
                if (login.length == 0) {
                    resultState.value = errorMessage
                    return
                }
                // a() on the keyboard runs only after the check passes, unlike kinds 2 and the
                // last, which call it before checking.
                keyboard?.let { (it as W0_2).a() }
                // The text is read before launch, so the coroutine sends what was entered at tap
                // time.
                val value = (inputState.value as TextFieldValue).text
                viewModel.viewModelScope.launch {
                    sendRecoveryRequest(viewModel, value)
                }
            }

            2 -> {
                val keyboard = first as A1_2?
                val errorMessage = second as String
                val viewModel = third as SmsValidationViewModel
                keyboard?.let { (it as W0_2).a() }
                // Trimming first means a code of "  " counts as empty, and " 1234 " is sent as
                // "1234".
                val code = (inputState.value as TextFieldValue).text.trim()
                if (code.length == 0) {
                    resultState.value = errorMessage
                    return
                }
                viewModel.viewModelScope.launch {
                    validateSmsCode(viewModel, code.toString())
                }
            }

            3 -> {
                val errorMessage = first as String
                val viewModel = second as SocialLinkViewModel
                val uiState = third as AuthUiState?
                val password = (inputState.value as TextFieldValue).text
                if (password.length == 0) {
                    resultState.value = errorMessage
                    return
                }
                // With no uiState, login and socialAccount reach linkSocialAccount as null; only
                // the password is required here.
                val login = uiState?.login
                val enteredPassword = (inputState.value as TextFieldValue).text
                val socialAccount = uiState?.socialAccount
                viewModel.viewModelScope.launch {
                    linkSocialAccount(
                        viewModel,
                        login,
                        enteredPassword,
                        socialAccount,
                    )
                }
            }

            else -> {
                val keyboard = first as A1_2?
                val errorMessage = second as String
                val viewModel = third as TwoFactorViewModel
                keyboard?.let { (it as W0_2).a() }
                // Same steps as kind 2, but the trimmed code goes to submitCode on the
                // TwoFactorViewModel.
                val code = (inputState.value as TextFieldValue).text.trim()
                if (code.length == 0) {
                    resultState.value = errorMessage
                    return
                }
                viewModel.viewModelScope.launch {
                    submitCode(viewModel, code.toString())
                }
            }
        }
    }
}
