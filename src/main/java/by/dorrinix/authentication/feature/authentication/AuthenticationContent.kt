/*
 * Draws a sign-in form whose field texts and change callbacks belong to the caller. The composable
 * keeps only its own two error texts and the password visibility. Submitting, by the button or by
 * the password keyboard's Done, first marks every empty field. Only when both fields are filled
 * does it hide the keyboard and start LoginLambda in the view model's scope. While loading is
 * true, every input and button is disabled.
 */
package by.dorrinix.authentication.feature.authentication

import android.content.Context
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import app.error.ErrorMessage
import by.dorrinix.authentication.R
import fields.AppTextField
import fields.FormColumn
import fields.clearing
import fields.PasswordTextField
import handler.AuthSuccessHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import texts.ScreenTitle
import a.ShowMessage as ErrorSnackbar

/**
 * The sign-in screen's form (AuthenticationScreen names it; not in the tree): login and password, the way to the
 * password recovery and the login button, which checks that neither field is empty and then logs in through the
 * view model (LoginLambda); the screen finishes the sign-in from the view model's result. The last error shows in
 * the screen's snackbar.
 */
@Composable
internal fun AuthenticationContent(
    paddingValues: PaddingValues,
    @Suppress("UNUSED_PARAMETER") successHandler: AuthSuccessHandler,
    coroutineScope: CoroutineScope,
    viewModel: AuthenticationViewModel,
    @Suppress("UNUSED_PARAMETER") context: Context,
    keyboardController: SoftwareKeyboardController?,
    login: TextFieldValue,
    onLoginChange: (TextFieldValue) -> Unit,
    password: TextFieldValue,
    onPasswordChange: (TextFieldValue) -> Unit,
    @Suppress("UNUSED_PARAMETER") onAuthenticated: () -> Unit,
    title: String,
    loginFocusRequester: FocusRequester,
    passwordFocusRequester: FocusRequester,
    loading: Boolean,
    onForgotPassword: () -> Unit,
    error: ErrorMessage?,
    snackbarHostState: SnackbarHostState,
) {
    // These states are remembered across recompositions but start empty again once the form leaves
    // composition.
    val loginError = remember { mutableStateOf<String?>(null) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    val passwordVisible = remember { mutableStateOf(false) }
    val emptyMessage = stringResource(R.string.field_message_empty)
    // Both emptiness checks run before the request check, so two empty fields show two messages at
    // once. For example, login "a" with password "" marks only the password and sends no request.
    val submit: () -> Unit = {
        if (login.text.isEmpty()) loginError.value = emptyMessage
        if (password.text.isEmpty()) passwordError.value = emptyMessage
        if (login.text.isNotEmpty() && password.text.isNotEmpty()) {
            keyboardController?.hide()
            // The request receives the texts exactly as they were at the moment of submission.
            val loginText = login.text
            val passwordText = password.text
            // The request runs in viewModelScope, not the passed coroutineScope, so it keeps
            // running if this form leaves composition; it ends only when the view model is
            // cleared.
            viewModel.viewModelScope.launch { LoginLambda(viewModel, loginText, passwordText)(this) }
        }
    }
    FormColumn(paddingValues) {
        Spacer(Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(title))
        Spacer(Modifier.height(28.dp))
        AppTextField(
            value = login,
            onValueChange = clearing(loginError) { onLoginChange(it) },
            modifier = Modifier.fillMaxWidth().focusRequester(loginFocusRequester),
            error = loginError.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
            label = stringResource(R.string.label_login),
            enabled = !loading,
        )
        Spacer(Modifier.height(16.dp))
        PasswordTextField(
            value = password,
            onValueChange = clearing(passwordError) { onPasswordChange(it) },
            modifier = Modifier.fillMaxWidth().focusRequester(passwordFocusRequester),
            label = stringResource(R.string.label_password),
            error = passwordError.value,
            passwordVisible = passwordVisible,
            enabled = !loading,
            keyboardActions = KeyboardActions(onDone = { submit() }),
        )
        // The recovery link is disabled during loading, like the fields, so navigation cannot
        // start mid-request.
        TextButton(onClick = onForgotPassword, enabled = !loading) {
            Text(stringResource(R.string.forgot_password))
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = submit, modifier = Modifier.fillMaxWidth(), enabled = !loading) {
            Text(stringResource(R.string.auth_login_button))
        }
    }
    // The snackbar is composed only while an error is present, and it receives the form's scope
    // and view model.
    error?.let { ErrorSnackbar(it, snackbarHostState, coroutineScope, viewModel) }
}
