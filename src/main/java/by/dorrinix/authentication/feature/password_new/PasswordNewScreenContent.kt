/*
 * Two composables draw the form bodies of the new-password and registration screens. They read and
 * write state that the caller owns: field values, errors, visibility flags and the loading flag.
 * The only state kept here is the strength hint, plus the registration screen's own strength
 * holder. Editing a field clears that field's error and stores the new value. Editing a password
 * field also recomputes its strength, which drives both the progress bar and the caption. IME Next
 * moves focus from one field to the next, and Done on the repeat field only hides the keyboard.
 * While loading is true, every input and button is disabled.
 */
package by.dorrinix.authentication.feature.password_new

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.LocalActivityResultRegistryOwner
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsBottomHeight
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.feature.auth_sheet.ActivityLoginButton
import by.dorrinix.authentication.feature.auth_sheet.DirectLoginButton
import by.dorrinix.authentication.feature.registration.RegistrationViewModel
import by.dorrinix.core.utils.quantityString
import com.google.android.gms.internal.measurement.ActionButton
import dialogs.ApiErrorDialog
import errors.ApiErrorDialogState
import fields.AppTextField
import fields.PasswordTextField
import kotlinx.coroutines.CoroutineScope
import social.CallbackLoginButton
import strength.PasswordStrength
import strings.linkifiedString
import texts.BodyText
import texts.CaptionText
import texts.ScreenTitle
import texts.TextDivider

/** Scaffold content of the new password screen. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun PasswordScreenContent(
    innerPadding: PaddingValues,
    title: String,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    passwordVisible: MutableState<Boolean>,
    confirmFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    repeatPasswordInteractionSource: MutableInteractionSource,
    repeatPasswordVisible: MutableState<Boolean>,
    isLoading: State<Boolean>,
    passwordField: MutableState<TextFieldValue>,
    passwordError: MutableState<String?>,
    passwordStrength: MutableState<PasswordStrength?>,
    repeatPasswordField: MutableState<TextFieldValue>,
    repeatPasswordError: MutableState<String?>,
    onClick: () -> Unit,
    errorState: State<ApiErrorDialogState?>,
    sheetState: SheetState,
    coroutineScope: CoroutineScope,
    actions: ApiErrorDialogActions
) {
    // The Box lets the error dialog at its end sit on top of the form. imePadding comes first so
    // the content area shrinks by the keyboard height before the scaffold padding is applied.
    Box(
        modifier = Modifier
            .imePadding()
            .fillMaxSize()
            .padding(innerPadding)
    ) {
        // Vertical scrolling keeps the lower fields and the button reachable when the keyboard
        // reduces the available height.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            Spacer(modifier = Modifier.height(40.dp))
            ScreenTitle(AnnotatedString(title))
            Spacer(modifier = Modifier.height(28.dp))

            Column {
                // The error is cleared before the new value is stored, so a stale message
                // disappears on the first edit. The strength is recomputed from the raw text on
                // every change, and that single state feeds both the bar and the hint below.
                PasswordTextField(
                    value = passwordField.value,
                    onValueChange = {
                        passwordError.value = null
                        passwordField.value = it
                        passwordStrength.value = PasswordStrength.of(it.text)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .focusRequester(focusRequester),
                    interactionSource = interactionSource,
                    label = stringResource(2131951981),
                    error = passwordError.value,
                    passwordVisible = passwordVisible,
                    supportingText = passwordError.value?.let { AnnotatedString(it) },
                    enabled = !isLoading.value,
                    keyboardActions = KeyboardActions(onNext = { confirmFocusRequester.requestFocus() }),
                    imeAction = ImeAction.Next
                )

                Spacer(modifier = Modifier.height(16.dp))

                // The track colour and the null-strength fallback colour use the same resource.
                // Before any strength is known, the bar shows progress 0 in the track colour and
                // so looks empty.
                val trackColor = colorResource(2131099678)
                // Progress is passed as a lambda, so the strength state is read when the indicator
                // draws rather than where this call is made.
                LinearProgressIndicator(
                    progress = { passwordStrength.value?.progress ?: 0f },
                    modifier = Modifier.fillMaxWidth(),
                    color = colorResource(passwordStrength.value?.colorRes ?: 2131099678),
                    trackColor = trackColor,
                    drawStopIndicator = {}
                )

                Spacer(modifier = Modifier.height(4.dp))

                // Minimum length requirement while the password is short, strength and length afterwards
                val hint = remember { mutableStateOf(AnnotatedString("")) }
                // The hint is reassigned on every recomposition, so its value always follows the
                // current text, and remember only keeps the holder. For example, 5 characters
                // shows the requirement text followed by the count form for 8. At 10 characters
                // with a non-WEAK strength it shows the strength title, ", " and the count form
                // for 10.
                hint.value = if (passwordField.value.text.length < 8) {
                    buildAnnotatedString {
                        append(stringResource(2131952323))
                        append(" ")
                        // The count here is the fixed 8, the same value as the length threshold
                        // above. It is chosen through quantityString with three string ids.
                        append(quantityString(8, 2131952065, 2131952063, 2131952064))
                    }
                } else {
                    buildAnnotatedString {
                        // The title comes from the strength computed in onValueChange. If no edit
                        // has happened yet, that strength is still null.
                        append(stringResource(passwordStrength.value?.titleRes ?: 0))
                        // A WEAK strength shows only its title. Any other strength also shows the
                        // length as a count phrase.
                        if (passwordStrength.value != PasswordStrength.WEAK) {
                            append(", ")
                            append(
                                quantityString(
                                    passwordField.value.text.length,
                                    2131952065,
                                    2131952063,
                                    2131952064
                                )
                            )
                        }
                    }
                }
                CaptionText(hint.value)

                Spacer(modifier = Modifier.height(24.dp))

                // The repeat field does not touch the strength state. Its Done action only hides
                // the keyboard and does not call onClick.
                PasswordTextField(
                    value = repeatPasswordField.value,
                    onValueChange = {
                        repeatPasswordError.value = null
                        repeatPasswordField.value = it
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .focusRequester(confirmFocusRequester),
                    interactionSource = repeatPasswordInteractionSource,
                    label = stringResource(2131951982),
                    error = repeatPasswordError.value,
                    passwordVisible = repeatPasswordVisible,
                    supportingText = repeatPasswordError.value?.let { AnnotatedString(it) },
                    enabled = !isLoading.value,
                    keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .weight(1f)
            ) {
                // The submit action is passed straight through. Disabling the button while loading
                // stops a second submit during a request.
                ActionButton(
                    modifier = Modifier
                        .wrapContentWidth()
                        .height(44.dp)
                        .align(Alignment.End),
                    enabled = !isLoading.value,
                    onClick = onClick,
                    containerColor = colorResource(2131100745),
                    contentColor = colorResource(2131100784),
                    text = AnnotatedString(stringResource(2131952018))
                )
            }
        }

        // The dialog is composed only while errorState holds a value. Because it is the Box's last
        // child, it is drawn above the form column. The sheet state, scope and actions are handed
        // over unchanged.
        errorState.value?.let {
            ApiErrorDialog(it, sheetState, coroutineScope, actions)
        }
    }
}

/** Scaffold content of the registration screen. */
@Composable
internal fun RegistrationScreenContent(
    innerPadding: PaddingValues,
    title: String,
    viewModel: RegistrationViewModel,
    emailInteractionSource: MutableInteractionSource,
    focusRequester: FocusRequester,
    interactionSource: MutableInteractionSource,
    passwordVisible: MutableState<Boolean>,
    confirmFocusRequester: FocusRequester,
    keyboardController: SoftwareKeyboardController?,
    repeatPasswordInteractionSource: MutableInteractionSource,
    repeatPasswordVisible: MutableState<Boolean>,
    onClick: () -> Unit,
    context: Context,
    isLoading: State<Boolean>,
    emailField: MutableState<TextFieldValue>,
    emailError: MutableState<String?>,
    passwordField: MutableState<TextFieldValue>,
    passwordError: MutableState<String?>,
    repeatPasswordField: MutableState<TextFieldValue>,
    repeatPasswordError: MutableState<String?>
) {
    // Unlike the password screen, this screen has no Box and no error dialog; everything lives in
    // one scrolling column.
    Column(
        modifier = Modifier
            .padding(innerPadding)
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxSize()
            .verticalScroll(rememberScrollState())
    ) {
        Spacer(modifier = Modifier.height(40.dp))
        ScreenTitle(AnnotatedString(title))
        Spacer(modifier = Modifier.height(28.dp))

        BodyText(
            AnnotatedString(stringResource(2131952054)),
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
        )

        Spacer(modifier = Modifier.height(8.dp))

        // The registry owner is a CompositionLocal, so it must be read here during composition.
        // The click lambda below only captures it.
        val registryOwner = LocalActivityResultRegistryOwner.current
        // All three login buttons are disabled while loading, and each delegates to a different
        // view model entry point.
        ActivityLoginButton(
            enabled = !isLoading.value,
            onClick = { viewModel.loginWithActivity(registryOwner) }
        )
        DirectLoginButton(
            enabled = !isLoading.value,
            onClick = { viewModel.loginDirect() }
        )
        // This button reports its outcome through onResult, which is forwarded to the view model.
        CallbackLoginButton(
            enabled = !isLoading.value,
            onResult = { viewModel.onLoginResult(it) }
        )

        Spacer(modifier = Modifier.height(16.dp))
        TextDivider()
        Spacer(modifier = Modifier.height(16.dp))

        BodyText(AnnotatedString(stringResource(2131952053)))

        Spacer(modifier = Modifier.height(16.dp))

        // The email field uses an email keyboard. Its Next action moves focus to the password
        // field through the shared focusRequester.
        AppTextField(
            value = emailField.value,
            onValueChange = {
                emailError.value = null
                emailField.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight(),
            interactionSource = emailInteractionSource,
            error = emailError.value,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
            keyboardActions = KeyboardActions(onNext = { focusRequester.requestFocus() }),
            label = stringResource(2131952027),
            supportingText = emailError.value?.let { AnnotatedString(it) },
            enabled = !isLoading.value
        )

        Spacer(modifier = Modifier.height(16.dp))

        // Strength is held locally here rather than passed in. Because it starts as null, a
        // password that is already present when the screen first composes has no strength until it
        // is edited.
        val passwordStrength = remember { mutableStateOf<PasswordStrength?>(null) }

        PasswordTextField(
            value = passwordField.value,
            onValueChange = {
                passwordError.value = null
                passwordField.value = it
                passwordStrength.value = PasswordStrength.of(it.text)
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .focusRequester(focusRequester),
            interactionSource = interactionSource,
            label = stringResource(2131951981),
            error = passwordError.value,
            passwordVisible = passwordVisible,
            supportingText = passwordError.value?.let { AnnotatedString(it) },
            enabled = !isLoading.value,
            keyboardActions = KeyboardActions(onNext = { confirmFocusRequester.requestFocus() }),
            imeAction = ImeAction.Next
        )

        Spacer(modifier = Modifier.height(16.dp))

        val trackColor = colorResource(2131099678)
        // This bar uses the local strength, so it shows empty until the first password edit.
        LinearProgressIndicator(
            progress = { passwordStrength.value?.progress ?: 0f },
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(passwordStrength.value?.colorRes ?: 2131099678),
            trackColor = trackColor,
            drawStopIndicator = {}
        )

        Spacer(modifier = Modifier.height(4.dp))

        // Minimum length requirement while the password is short, strength and length afterwards
        val hint = remember { mutableStateOf(AnnotatedString("")) }
        // This hint follows the same rule as on the new-password screen. It recomputes on every
        // recomposition from the current text.
        hint.value = if (passwordField.value.text.length < 8) {
            buildAnnotatedString {
                append(stringResource(2131952323))
                append(" ")
                append(quantityString(8, 2131952065, 2131952063, 2131952064))
            }
        } else {
            buildAnnotatedString {
                // Falling back to PasswordStrength.of with the current text covers text of 8 or
                // more characters that has not been edited since the holder was created.
                val strength = passwordStrength.value ?: PasswordStrength.of(passwordField.value.text)
                // The title comes from the fallback strength computed above, so restored text that
                // was never edited still gets one.
                append(stringResource(strength?.titleRes ?: 0))
                if (strength != PasswordStrength.WEAK) {
                    append(", ")
                    append(
                        quantityString(
                            passwordField.value.text.length,
                            2131952065,
                            2131952063,
                            2131952064
                        )
                    )
                }
            }
        }
        // Unlike the new-password screen, the hint here is drawn in an explicit colour.
        CaptionText(hint.value, color = colorResource(2131100827))

        Spacer(modifier = Modifier.height(16.dp))

        // The repeat field does not touch strength. Done only hides the keyboard.
        PasswordTextField(
            value = repeatPasswordField.value,
            onValueChange = {
                repeatPasswordError.value = null
                repeatPasswordField.value = it
            },
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .focusRequester(confirmFocusRequester),
            interactionSource = repeatPasswordInteractionSource,
            label = stringResource(2131951982),
            error = repeatPasswordError.value,
            passwordVisible = repeatPasswordVisible,
            supportingText = repeatPasswordError.value?.let { AnnotatedString(it) },
            enabled = !isLoading.value,
            keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() })
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Same submit behaviour as the password screen, with this screen's own container colour
        // and label.
        ActionButton(
            modifier = Modifier
                .wrapContentWidth()
                .height(44.dp)
                .align(Alignment.End),
            enabled = !isLoading.value,
            onClick = onClick,
            containerColor = colorResource(2131100787),
            contentColor = colorResource(2131100784),
            text = AnnotatedString(stringResource(2131952052))
        )

        Spacer(modifier = Modifier.height(24.dp))

        // Each link in the resource string opens through an ACTION_VIEW intent. The link text is
        // parsed as a Uri and started from the given context.
        CaptionText(
            linkifiedString(stringResource(2131952440), { link ->
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)))
            })
        )

        Spacer(modifier = Modifier.height(12.dp))
        // The height of this spacer equals the navigation-bar inset, so the last caption can
        // scroll clear of the system bar.
        Spacer(modifier = Modifier.windowInsetsBottomHeight(WindowInsets.navigationBars))
    }
}
