/*
 * Draws the e-mail link screen's top bar and its e-mail and password form. The field text lives in
 * caller-owned MutableState<Any?> holders, cast to TextFieldValue, with the initial values
 * standing in until the first edit. The errors and password visibility are remembered locally. One
 * submit lambda, shared by the password field's Done key and the button, marks each empty field
 * and calls viewModel.login only when both fields are filled. All inputs are disabled while
 * loading is true.
 */
package by.dorrinix.authentication.feature.social_link_email

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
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
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.base.AuthTopBar
import by.dorrinix.authentication.feature.base.EmailUiState
import fields.AppTextField
import fields.FormColumn
import fields.clearing
import fields.PasswordTextField
import texts.BodyText
import texts.ScreenTitle

/*
 * The e-mail link screen's own composables (SocialLinkEmailContent names them; not in the tree).
 */

/** The top bar: a back arrow only when [showBackButton], and the close button. */
@Composable
internal fun AuthenticationScreenTopBar(showBackButton: Boolean, onBackClick: () -> Unit, closeSocialLink: () -> Unit) {
    // When showBackButton is false, onBack receives null instead of onBackClick. onClose always
    // receives closeSocialLink.
    AuthTopBar(onBack = if (showBackButton) onBackClick else null, onClose = closeSocialLink)
}

/**
 * The form: the e-mail and password of the existing account the social sign-in ([emailUiState]'s session) is linked
 * to, the way to the password recovery and the button that links them (SocialLinkEmailViewModel.login). The fields'
 * text is kept in [email] and [password] (until the first edit they show [emailText] and [passwordText]).
 */
@Composable
internal fun AuthenticationScreenContent(
    padding: PaddingValues,
    emailUiState: EmailUiState?,
    focusRequester: FocusRequester,
    passwordInteraction: MutableInteractionSource,
    passwordFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    emailInteraction: MutableInteractionSource,
    viewModel: SocialLinkEmailViewModel,
    loading: State<Boolean>,
    emailText: TextFieldValue,
    password: MutableState<Any?>,
    onForgotPassword: () -> Unit,
    passwordText: TextFieldValue,
    email: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") context: Context,
) {
    // The cast requires the holder to contain either null or a TextFieldValue; any other type
    // throws ClassCastException. Null means the field is unedited, so emailText is shown.
    val emailValue = email.value as TextFieldValue? ?: emailText
    val passwordValue = password.value as TextFieldValue? ?: passwordText
    // The errors and password visibility survive recomposition but reset when the form leaves the
    // composition. Both errors start as null, so no message shows before the first submit.
    val emailError = remember { mutableStateOf<String?>(null) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    val passwordVisible = remember { mutableStateOf(false) }
    // Read here because stringResource is composable and cannot be called inside the submit
    // lambda.
    val emptyMessage = stringResource(R.string.field_message_empty)
    // Both fields are checked on their own, so both errors can appear at once. With e-mail "a@b"
    // and an empty password, only passwordError is set and login is not called. The check uses
    // isEmpty, so a single space counts as filled. The lambda is rebuilt on each recomposition and
    // so reads the values of the latest one.
    val submit: () -> Unit = {
        if (emailValue.text.isEmpty()) emailError.value = emptyMessage
        if (passwordValue.text.isEmpty()) passwordError.value = emptyMessage
        if (emailValue.text.isNotEmpty() && passwordValue.text.isNotEmpty()) {
            keyboardController?.hide()
            // The session id is null when emailUiState is null. The last argument is always null
            // from this form.
            viewModel.login(emailUiState?.sessionId, emailValue.text, passwordValue.text, null)
        }
    }
    FormColumn(padding) {
        Spacer(Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(stringResource(R.string.social_register_link_account)))
        // The social account's name appears under the title only when the social user has one.
        emailUiState?.socialUser?.userName?.let {
            Spacer(Modifier.height(8.dp))
            BodyText(AnnotatedString(it))
        }
        Spacer(Modifier.height(28.dp))
        // Each edit is stored in email through clearing with emailError. The Next key moves focus
        // to the password field, whose FocusRequester is attached below.
        AppTextField(
            value = emailValue,
            onValueChange = clearing(emailError) { email.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            interactionSource = emailInteraction,
            error = emailError.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
            label = stringResource(R.string.label_email),
            enabled = !loading.value,
        )
        Spacer(Modifier.height(16.dp))
        // Done runs the same submit as the button, so submitting from the keyboard validates and
        // logs in the same way.
        PasswordTextField(
            value = passwordValue,
            onValueChange = clearing(passwordError) { password.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(passwordFocusRequester),
            interactionSource = passwordInteraction,
            label = stringResource(R.string.label_password),
            error = passwordError.value,
            passwordVisible = passwordVisible,
            enabled = !loading.value,
            keyboardActions = KeyboardActions(onDone = { submit() }),
        )
        // The recovery link follows the loading flag like every other control, so it cannot be
        // opened while a login is running.
        TextButton(onClick = onForgotPassword, enabled = !loading.value) {
            Text(stringResource(R.string.forgot_password))
        }
        Spacer(Modifier.height(16.dp))
        Button(onClick = submit, modifier = Modifier.fillMaxWidth(), enabled = !loading.value) {
            Text(stringResource(R.string.auth_login_button))
        }
    }
}
