/*
 * Lays out the registration form inside a FormColumn and owns no state of its own. Every field's
 * text and error, the consent flag and the visibility flag are MutableStates passed in by the
 * caller. The form only writes to them, so checking and submitting the form stay in
 * registrationFormValidator. Focus moves from the e-mail field to the password field through
 * passwordFocusRequester, then to the repeated password through emailFocusRequester. Done on the
 * last field only hides the keyboard. The viewModel and context parameters are not used.
 */
package by.dorrinix.authentication.feature.registration

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Checkbox
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.R
import fields.AppTextField
import fields.FormColumn
import fields.clearing
import fields.PasswordTextField

/**
 * The registration screen's form (RegistrationContent calls it by this name; not in the tree): e-mail, password and
 * the password repeated, the consent to the processing of personal data, and the button that runs the form's validator
 * (which registers when the fields pass). The screen's states are named otherwise: its validator reads [nicknameState]
 * as the e-mail and [emailState] as the repeated password. [checkedStateVisibility] shows the passwords.
 */
@Composable
internal fun PasswordNewScreenContent(
    padding: PaddingValues,
    buttonText: String,
    @Suppress("UNUSED_PARAMETER") viewModel: RegistrationViewModel,
    nicknameInteractionSource: MutableInteractionSource,
    emailFocusRequester: FocusRequester,
    offerInteractionSource: MutableInteractionSource,
    checkedStatePrivateData: MutableState<Boolean>,
    passwordFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    emailInteractionSource: MutableInteractionSource,
    checkedStateVisibility: MutableState<Boolean>,
    registrationFormValidator: () -> Unit,
    @Suppress("UNUSED_PARAMETER") context: Context,
    isLoading: Boolean,
    nicknameState: MutableState<TextFieldValue>,
    nicknameErrorState: MutableState<String?>,
    passwordState: MutableState<TextFieldValue>,
    passwordErrorState: MutableState<String?>,
    emailState: MutableState<TextFieldValue>,
    emailErrorState: MutableState<String?>,
) {
    FormColumn(padding) {
        Spacer(Modifier.height(24.dp))
        // This field is bound to nicknameState, although its label is the e-mail. Its Next action
        // needs passwordFocusRequester to be attached to the password field below, which it is
        // through that field's modifier.
        AppTextField(
            value = nicknameState.value,
            onValueChange = clearing(nicknameErrorState) { nicknameState.value = it },
            modifier = Modifier.fillMaxWidth(),
            interactionSource = nicknameInteractionSource,
            error = nicknameErrorState.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { passwordFocusRequester.requestFocus() }),
            label = stringResource(R.string.label_email),
            enabled = !isLoading,
        )
        Spacer(Modifier.height(16.dp))
        // Both password fields take the same checkedStateVisibility, so one flag decides the
        // visibility of both. Next moves focus to the repeat field, which carries
        // emailFocusRequester.
        PasswordTextField(
            value = passwordState.value,
            onValueChange = clearing(passwordErrorState) { passwordState.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(passwordFocusRequester),
            label = stringResource(R.string.label_password),
            error = passwordErrorState.value,
            passwordVisible = checkedStateVisibility,
            enabled = !isLoading,
            keyboardActions = KeyboardActions(onNext = { emailFocusRequester.requestFocus() }),
            imeAction = ImeAction.Next,
        )
        Spacer(Modifier.height(16.dp))
        // The repeat field is bound to emailState and emailErrorState. Done only hides the
        // keyboard and never submits. If keyboardController is null, the safe call does nothing.
        PasswordTextField(
            value = emailState.value,
            onValueChange = clearing(emailErrorState) { emailState.value = it },
            modifier = Modifier.fillMaxWidth().focusRequester(emailFocusRequester),
            interactionSource = emailInteractionSource,
            label = stringResource(R.string.label_repeat_password),
            error = emailErrorState.value,
            passwordVisible = checkedStateVisibility,
            enabled = !isLoading,
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
        )
        Spacer(Modifier.height(16.dp))
        // Making the whole Row toggleable turns the checkbox and its text into one tap target.
        // With indication set to null, no ripple is drawn. While loading, the toggle is disabled
        // along with the fields.
        Row(
            Modifier.fillMaxWidth().toggleable(
                value = checkedStatePrivateData.value,
                interactionSource = offerInteractionSource,
                indication = null,
                enabled = !isLoading,
                role = Role.Checkbox,
                onValueChange = { checkedStatePrivateData.value = it },
            ),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null onCheckedChange makes the Checkbox display-only, so each tap is handled once
            // by the Row's toggleable rather than by both.
            Checkbox(checked = checkedStatePrivateData.value, onCheckedChange = null)
            Text(stringResource(R.string.accept_personal_data))
        }
        Spacer(Modifier.height(24.dp))
        // Both conditions must hold for the button to be enabled. For example, not loading but
        // consent unchecked means disabled, so registrationFormValidator can only run after
        // consent is given.
        Button(
            onClick = registrationFormValidator,
            modifier = Modifier.fillMaxWidth(),
            enabled = !isLoading && checkedStatePrivateData.value,
        ) {
            // The caller supplies the label.
            Text(buttonText)
        }
    }
}
