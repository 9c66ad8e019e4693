/*
 * Draws the form for linking a social sign-in to an existing account by password, holding no state
 * of its own: the password, its visibility and both error messages live in MutableState objects
 * owned by the caller. Typing clears both errors. Every input and button is disabled while
 * isLoading is true. The social session is packed into one EmailUiState that both alternative
 * buttons hand on.
 */
package by.dorrinix.authentication.feature.social_link

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.base.AuthUiState
import by.dorrinix.authentication.feature.base.EmailUiState
import fields.PasswordTextField
import fields.FormColumn
import texts.BodyText
import texts.ScreenTitle

/**
 * The social link screen's form (SocialLinkScreen names it; not in the tree): the existing account the social
 * sign-in's e-mail belongs to ([authState]'s user), its password, the link button ([onConfirm]), the recovery link
 * ([forgotPasswordText]), and the two other ways on with the same social session: linking to another account by its
 * e-mail ([linkToAnotherAccount]) or registering a new account ([socialRegister]).
 */
@Composable
internal fun SocialLinkContent(
    padding: PaddingValues,
    authState: AuthUiState?,
    focusRequester: FocusRequester,
    forgotPasswordText: AnnotatedString,
    keyboardController: SoftwareKeyboardController?,
    interactionSource: MutableInteractionSource,
    passwordVisible: MutableState<Boolean>,
    onConfirm: () -> Any?,
    @Suppress("UNUSED_PARAMETER") context: Context,
    isLoading: State<Boolean>,
    password: MutableState<TextFieldValue>,
    passwordError: MutableState<String?>,
    errorMessage: MutableState<String?>,
    linkToAnotherAccount: (Any?) -> Unit,
    socialRegister: (Any?) -> Unit,
) {
    // Rebuilt on every recomposition from three nullable fields. When authState is null all three
    // are null, but the object still exists, so both callbacks below always receive an
    // EmailUiState.
    val socialSession = EmailUiState(authState?.sessionId, authState?.socialUser, authState?.socialType)
    FormColumn(padding) {
        Spacer(Modifier.height(40.dp))
        // The title falls back from user name to e-mail to an empty string. For a user with no
        // name and the e-mail "a@b", the title is "a@b" and the body line below repeats it.
        ScreenTitle(AnnotatedString(authState?.user?.userName ?: authState?.user?.userEmail ?: ""))
        // The e-mail line and its spacer appear only when the user has an e-mail.
        authState?.user?.userEmail?.let {
            Spacer(Modifier.height(8.dp))
            BodyText(AnnotatedString(it))
        }
        Spacer(Modifier.height(28.dp))
        // The edit handler clears passwordError and errorMessage before storing the new value, so
        // any message disappears on the first keystroke. The field shows passwordError first and
        // errorMessage only while passwordError is null. The Done key only hides the keyboard;
        // linking needs the button.
        PasswordTextField(
            value = password.value,
            onValueChange = {
                passwordError.value = null
                errorMessage.value = null
                password.value = it
            },
            modifier = Modifier.fillMaxWidth().focusRequester(focusRequester),
            interactionSource = interactionSource,
            label = stringResource(R.string.label_password),
            error = passwordError.value ?: errorMessage.value,
            passwordVisible = passwordVisible,
            enabled = !isLoading.value,
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
        Spacer(Modifier.height(8.dp))
        Text(forgotPasswordText)
        Spacer(Modifier.height(16.dp))
        // onConfirm returns Any?, and the result is discarded. The wrapping lambda gives Button
        // the () -> Unit it expects.
        Button(onClick = { onConfirm() }, modifier = Modifier.fillMaxWidth(), enabled = !isLoading.value) {
            Text(stringResource(R.string.auth_login_button))
        }
        // Passes the session built above, not authState, so the next screen gets the session id,
        // social user and social type even when the account is unknown.
        TextButton(onClick = { linkToAnotherAccount(socialSession) }, enabled = !isLoading.value) {
            Text(stringResource(R.string.social_link_another_account))
        }
        // Hands the same session to the register path as to the link-another-account path.
        TextButton(onClick = { socialRegister(socialSession) }, enabled = !isLoading.value) {
            Text(stringResource(R.string.auth_register_button))
        }
    }
}
