/*
 * Shows the screen for setting a new password and connects it to PasswordNewViewModel, AuthManager
 * and the caller's callbacks. On first composition it hands path and key to ResumeFlowEffect, then
 * collects five view-model flows into Compose state. A non-null twoAuth value goes through
 * TwoFactoryEffect to twoFactory, and a non-null newPassword value is passed to
 * completeAuthentication. While submitting is true, a failure layout with a close button replaces
 * the form; otherwise a Scaffold hosts PasswordNewContent. The field states created here are
 * shared with PasswordSubmitAction, which validates them and starts the submit.
 */
package by.dorrinix.authentication.feature.password_new

import android.accounts.AccountAuthenticatorResponse
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import buttons.FilledButton
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.AuthTopBar as PasswordNewTopBar
import app.ui.base.BaseActivity
import lifecycle.rememberFlowWithLifecycle
import loading.LoadingIndicator
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import texts.BodyText
import texts.TitleText

@Composable
internal fun PasswordNewScreen(
    path: String?,
    key: String?,
    onClose: () -> Unit,
    onBack: () -> Unit,
    twoFactory: (AuthenticationState) -> Unit,
    response: AccountAuthenticatorResponse?,
    authenticationFlow: AuthManager = koinInject(),
    viewModel: PasswordNewViewModel = koinViewModel(),
) {
    // System back goes to the caller's onBack instead of the activity's default back handling.
    BackHandler { onBack() }

    // The Unit key makes this run once when the screen enters composition, not on every
    // recomposition; ResumeFlowEffect acts only when both path and key are non-null.
    LaunchedEffect(Unit) {
        ResumeFlowEffect(path, key, viewModel)
    }

    val activity = LocalActivity.current
    // This scope is tied to the composition and is cancelled when the screen leaves it; it is
    // handed to the content for UI work such as snackbars.
    val scope = rememberCoroutineScope()
    // Remembered so the same host, and any message it is showing, survives recomposition.
    val snackbarHostState = remember { SnackbarHostState() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // Each flow becomes Compose State that holds the given initial value until the first emission.
    // The local names map as follows: isLoaded carries snackbar, activateError carries loading,
    // isKeyActive carries submitting, and errorAction carries newPassword.
    val isLoaded = rememberFlowWithLifecycle(viewModel.snackbar).collectAsState(initial = null)
    val activateError = rememberFlowWithLifecycle(viewModel.loading).collectAsState(initial = false)
    val isKeyActive = rememberFlowWithLifecycle(viewModel.submitting).collectAsState(initial = false)
    val errorAction = rememberFlowWithLifecycle(viewModel.newPassword).collectAsState(initial = null)
    val twoFactoryAuth = rememberFlowWithLifecycle(viewModel.twoAuth).collectAsState(initial = null)

    // Keyed on the value, so the effect restarts on each change; a null value makes
    // TwoFactoryEffect do nothing.
    LaunchedEffect(twoFactoryAuth.value) {
        TwoFactoryEffect(twoFactoryAuth, viewModel, twoFactory)
    }

    // Remembered so the same requesters stay attached to their fields across recompositions.
    val passwordFocusRequester = remember { FocusRequester() }
    val repeatPasswordFocusRequester = remember { FocusRequester() }

    // Field text, errors and visibility live here rather than in the content, because
    // PasswordSubmitAction has to read the texts and write the errors.
    val repeatPasswordState = remember { mutableStateOf(TextFieldValue()) }
    val repeatPasswordError = remember { mutableStateOf<String?>(null) }
    val repeatPasswordInteractionSource = remember { MutableInteractionSource() }
    val repeatPasswordVisible = remember { mutableStateOf(false) }

    val passwordState = remember { mutableStateOf(TextFieldValue()) }
    val passwordError = remember { mutableStateOf<String?>(null) }
    val passwordInteractionSource = remember { MutableInteractionSource() }
    val passwordVisible = remember { mutableStateOf(false) }
    // The hint is only passed down to PasswordNewContent.
    val passwordHint = remember { mutableStateOf<String?>(null) }

    val emptyPasswordMessage = stringResource(R.string.field_message_empty)
    // The arguments 8 and 64 are formatted into the message, and PasswordSubmitAction shows it for
    // any password shorter than 8 characters.
    val shortPasswordMessage = stringResource(R.string.field_message_short, 8, 64)
    val mismatchMessage = stringResource(R.string.form_password_confirm_constraints_match)

    // The action is rebuilt when a message, the view model, path or key changes. The MutableState
    // objects are not keys because they are remembered and stay the same instances.
    val onSubmit = remember(emptyPasswordMessage, shortPasswordMessage, mismatchMessage, viewModel, path, key) {
        PasswordSubmitAction(
            emptyPasswordMessage, shortPasswordMessage, mismatchMessage, viewModel, path, key,
            passwordState, repeatPasswordState, passwordError, repeatPasswordError
        )
    }

    // This runs in an effect keyed on the result, so it runs once for each new non-null
    // authResult. The cast requires the host activity to be a BaseActivity and
    // throws otherwise.
    LaunchedEffect(errorAction.value) {
        // A null result is ignored, so the initial null and any later reset to null do not
        // complete authentication.
        errorAction.value?.let {
            authenticationFlow.completeAuthentication(activity as BaseActivity, response, it.user, it.credentials)
        }
    }

    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // When submitting is true, the whole form is swapped for this failure layout, which has no
        // Scaffold and no snackbar host.
        if (isKeyActive.value) {
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .background(colorResource(2131100796))
                    .align(Alignment.Center),
            ) {
                // A fixed 244 by 244 dp image with 22 dp top padding, centred above the texts.
                Image(
                    painter = painterResource(R.drawable.img_confirm_failed),
                    contentDescription = "empty image",
                    modifier = Modifier
                        .height(244.dp)
                        .width(244.dp)
                        .padding(top = 22.dp)
                        .align(Alignment.CenterHorizontally),
                    contentScale = ContentScale.Fit
                )
                TitleText(
                    text = AnnotatedString(stringResource(R.string.form_password_link_wrong)),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally),
                )
                BodyText(
                    text = AnnotatedString(stringResource(R.string.restore_err)),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .align(Alignment.CenterHorizontally),
                    color = colorResource(2131100827),
                    textAlign = TextAlign.Center,
                )
                // Close ends the sign-in as the top bar's close does (onClose).
                FilledButton(
                    onClick = { onClose() },
                    containerColor = colorResource(2131100787),
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .align(Alignment.CenterHorizontally),
                ) {
                    Text(text = stringResource(R.string.btn_close))
                }
            }
        } else {
            val title = stringResource(R.string.pages_ppassword_newpassword)
            // The top bar's close action is the same onClose as the button on the failure layout.
            Scaffold(
                topBar = { PasswordNewTopBar(onClose = onClose) },
                snackbarHost = { SnackbarHost(snackbarHostState) },
                containerColor = colorResource(2131100796),
            ) { innerPadding ->
                PasswordNewContent(
                    innerPadding = innerPadding,
                    title = title,
                    passwordFocusRequester = passwordFocusRequester,
                    passwordInteractionSource = passwordInteractionSource,
                    passwordVisible = passwordVisible,
                    repeatPasswordFocusRequester = repeatPasswordFocusRequester,
                    keyboardController = keyboardController,
                    repeatPasswordInteractionSource = repeatPasswordInteractionSource,
                    repeatPasswordVisible = repeatPasswordVisible,
                    activateError = activateError,
                    passwordState = passwordState,
                    passwordError = passwordError,
                    passwordHint = passwordHint,
                    repeatPasswordState = repeatPasswordState,
                    repeatPasswordError = repeatPasswordError,
                    onSubmit = onSubmit,
                    isLoaded = isLoaded,
                    snackbarHostState = snackbarHostState,
                    scope = scope,
                    viewModel = viewModel,
                )
            }
        }

        // Drawn last in the Box so it sits on top of the form. For example, loading true with
        // submitting false shows it, while submitting true hides it even during loading.
        if (activateError.value && !isKeyActive.value) {
            LoadingIndicator()
        }
    }
}
