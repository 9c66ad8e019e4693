/*
 * Lays out the new-password form entirely from state the caller passes in: each field's value,
 * error, hint and visibility is a MutableState or State it holds, so the caller reads the typed
 * passwords on submit. Typing writes into passwordState or repeatPasswordState through clearing
 * with that field's error state. Next on the first field moves focus to the repeat, and Done on
 * the repeat hides the keyboard. One flag, activateError, disables both fields and the button at
 * once.
 */
package by.dorrinix.authentication.feature.password_new

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material3.Button
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.error.ErrorMessage
import by.dorrinix.authentication.R
import fields.PasswordTextField
import fields.FormColumn
import fields.clearing
import kotlinx.coroutines.CoroutineScope
import texts.CaptionText
import texts.ScreenTitle
import a.ShowMessage as ErrorSnackbar

/**
 * The new-password screen's form (PasswordNewScreen names it; not in the tree): the new password with its hint, the
 * repeat, and the button that submits them ([onSubmit] checks and sends). Fields and button are disabled while
 * loading ([activateError], the view model's loading); the last error ([isLoaded], the view model's snackbar) shows
 * in the screen's snackbar.
 */
@Composable
internal fun PasswordNewContent(
    innerPadding: PaddingValues,
    title: String,
    passwordFocusRequester: FocusRequester,
    passwordInteractionSource: MutableInteractionSource,
    passwordVisible: MutableState<Boolean>,
    repeatPasswordFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    repeatPasswordInteractionSource: MutableInteractionSource,
    repeatPasswordVisible: MutableState<Boolean>,
    activateError: State<Boolean>,
    passwordState: MutableState<TextFieldValue>,
    passwordError: MutableState<String?>,
    passwordHint: MutableState<String?>,
    repeatPasswordState: MutableState<TextFieldValue>,
    repeatPasswordError: MutableState<String?>,
    onSubmit: () -> Unit,
    isLoaded: State<ErrorMessage?>,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    viewModel: PasswordNewViewModel,
) {
    // FormColumn gets innerPadding so the form stays inside the Scaffold's bars.
    FormColumn(innerPadding) {
        Spacer(Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(title))
        Spacer(Modifier.height(28.dp))
        // Next here calls requestFocus on repeatPasswordFocusRequester, which works only because
        // the repeat field below attaches that requester through its modifier; without that
        // attachment the call would fail.
        PasswordTextField(
            value = passwordState.value,
            onValueChange = clearing(passwordError) { passwordState.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(passwordFocusRequester),
            interactionSource = passwordInteractionSource,
            label = stringResource(R.string.label_new_password),
            error = passwordError.value,
            passwordVisible = passwordVisible,
            enabled = !activateError.value,
            keyboardActions = KeyboardActions(onNext = { repeatPasswordFocusRequester.requestFocus() }),
            imeAction = ImeAction.Next,
        )
        // The caption is drawn only while passwordHint holds a string; with null, only the 16 dp
        // spacer separates the two fields.
        passwordHint.value?.let { CaptionText(AnnotatedString(it)) }
        Spacer(Modifier.height(16.dp))
        // The repeat field's only keyboard action hides the keyboard, so sending the passwords is
        // left to the button.
        PasswordTextField(
            value = repeatPasswordState.value,
            onValueChange = clearing(repeatPasswordError) { repeatPasswordState.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(repeatPasswordFocusRequester),
            interactionSource = repeatPasswordInteractionSource,
            label = stringResource(R.string.label_repeat_password),
            error = repeatPasswordError.value,
            passwordVisible = repeatPasswordVisible,
            enabled = !activateError.value,
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
        Spacer(Modifier.height(24.dp))
        // The button just calls onSubmit, so checking and sending the passwords is the caller's
        // job. It shares the fields' flag, so no new submit can start while activateError is true.
        Button(onClick = onSubmit, modifier = Modifier.fillMaxWidth(), enabled = !activateError.value) {
            Text(stringResource(R.string.continue_button))
        }
    }
    // Sits outside FormColumn, so it adds nothing to the form's layout. It is read on each
    // recomposition: null shows nothing, while a message goes with the snackbar host, scope and
    // view model to ErrorSnackbar.
    isLoaded.value?.let { ErrorSnackbar(it, snackbarHostState, scope, viewModel) }
}
