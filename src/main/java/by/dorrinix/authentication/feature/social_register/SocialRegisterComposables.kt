package by.dorrinix.authentication.feature.social_register

import android.content.Context
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.r_2
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.base.EmailUiState
import composables.invokeComposable
import fields.AppTextField
import fields.clearing
import texts.BodyText
import texts.ScreenTitle
import R.f_2 as ComposableLambdaOf

/*
 * The social register screen's own composables (SocialRegisterScreen names them; not in the tree): the form and the
 * profile-exists dialog's parts.
 */

/** The form: the e-mail for the new account, the register button and the way to link the social sign-in instead. */
@Composable
internal fun SocialRegisterContent(
    padding: PaddingValues,
    state: EmailUiState?,
    keyboardController: SoftwareKeyboardController?,
    interactionSource: MutableInteractionSource,
    onRegister: () -> Unit,
    loading: Boolean,
    email: MutableState<TextFieldValue>,
    emailError: MutableState<String?>,
    linkToAnotherAccount: (EmailUiState) -> Unit,
    @Suppress("UNUSED_PARAMETER") context: Context,
) {
    Column(
        Modifier
            .padding(padding)
            .padding(horizontal = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState()),
    ) {
        Spacer(Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(stringResource(R.string.social_register_title)))
        Spacer(Modifier.height(16.dp))
        BodyText(AnnotatedString(stringResource(R.string.social_register_description)))
        Spacer(Modifier.height(16.dp))
        AppTextField(
            value = email.value,
            onValueChange = clearing(emailError) { email.value = it },
            modifier = Modifier.fillMaxWidth(),
            interactionSource = interactionSource,
            error = emailError.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide(); onRegister() }),
            label = stringResource(R.string.label_email),
            enabled = !loading,
        )
        Spacer(Modifier.height(24.dp))
        Button(onClick = onRegister, modifier = Modifier.fillMaxWidth(), enabled = !loading) {
            Text(stringResource(R.string.button_signup_title))
        }
        if (state != null) {
            TextButton(onClick = { linkToAnotherAccount(state) }, enabled = !loading) {
                Text(stringResource(R.string.social_register_link_account))
            }
        }
    }
}

/**
 * The profile-exists dialog's buttons: R8 compiled them into SocialRegisterContent (its argument order picks the
 * button; the button's action, SocialRegisterAction, hides the dialog and clears the view model's error), shown here
 * with this composition's composer. Restore the password of the account that has the e-mail:
 */
@Composable
internal fun ProfileExistRecoveryButton(viewModel: SocialRegisterViewModel, startRecovery: () -> Unit, showDialog: MutableState<Boolean>) {
    SocialRegisterContent(viewModel, object : Mb.a_2<Unit> { override fun invoke() = startRecovery() }, showDialog).invoke(r_2.of(currentComposer), 0)
}

/** Log in to the account that has the e-mail. */
@Composable
internal fun ProfileExistLoginButton(onLogin: () -> Unit, viewModel: SocialRegisterViewModel, showDialog: MutableState<Boolean>) {
    SocialRegisterContent(object : Mb.a_2<Unit> { override fun invoke() = onLogin() }, viewModel, showDialog).invoke(r_2.of(currentComposer), 0)
}

/** The compiled buttons' texts (SocialRegisterContent reads them here; R8's composable lambdas, not in the tree). */
object SocialRegisterScreen {
    @JvmField
    val dismissButtonContent = ComposableLambdaOf(-1, ButtonText(R.string.profile_exist_recovery), false)

    @JvmField
    val confirmButtonContent = ComposableLambdaOf(-2, ButtonText(R.string.profile_exist_login), false)

    private class ButtonText(private val text: Int) : (Any?, Any?, Any?) -> Any? {
        override fun invoke(scope: Any?, composer: Any?, changed: Any?): Any? {
            invokeComposable(composer as androidx.compose.runtime.m_2, changed as Int) { Text(stringResource(text)) }
            return Unit
        }
    }
}

@Composable
internal fun ProfileExistDialogText() {
    Text(stringResource(R.string.profile_exist_text))
}
