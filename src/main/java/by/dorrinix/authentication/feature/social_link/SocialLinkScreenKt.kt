/*
 * Shows the step that links a social sign-in to an existing account by asking for its password.
 * Field text, errors, visibility and focus live in remembered local state and are passed with the
 * callbacks to SocialLinkContent. Loading, snackbar, user and twoAuth come from
 * SocialLinkViewModel flows. Confirming starts LinkSocialAccountJob with the session id and social
 * type from authState, and the view model answers through those flows. A pending twoAuth hands
 * over to the two-factor step, a user result finishes sign-in through the authenticator, and a
 * snackbar message is shown through the host state.
 */
package by.dorrinix.authentication.feature.social_link

import android.accounts.AccountAuthenticatorResponse
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.LinkInteractionListener
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLinkStyles
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.withLink
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthManager as Authenticator
import by.dorrinix.authentication.feature.authentication.AuthenticationState as TwoFactorData
import by.dorrinix.authentication.feature.base.AuthTopBar as SocialLinkTopBar
import by.dorrinix.authentication.feature.base.AuthUiState
import app.ui.base.BaseActivity
import focus.FocusOnStart
import kotlinx.coroutines.launch
import loading.LoadingOverlay
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import a.ShowMessage as SnackbarEffect

/**
 * authenticator and viewModel default to Koin lookups. A null authState sends a null session id
 * and a null social type to the link job.
 */
@Composable
fun SocialLinkScreen(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onForgotPassword: () -> Unit,
    lickToAnotherAccount: (Any?) -> Unit,
    socialRegister: (Any?) -> Unit,
    twoFactory: (TwoFactorData) -> Unit,
    authState: AuthUiState?,
    response: AccountAuthenticatorResponse?,
    authenticator: Authenticator = koinInject(),
    viewModel: SocialLinkViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    BackHandler { onBack() }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val focusRequester = remember { FocusRequester() }
    // These states are held with remember, so they persist across recomposition but are lost when
    // the screen leaves composition.
    val passwordError = remember { mutableStateOf<String?>(null) }
    val password = remember { mutableStateOf(TextFieldValue()) }
    val errorMessage = remember { mutableStateOf<String?>(null) }
    val interactionSource = remember { MutableInteractionSource() }
    val passwordVisible = remember { mutableStateOf(false) }

    // "Forgot password" text with a clickable link part
    val forgotPasswordText = buildAnnotatedString {
        withLink(
            LinkAnnotation.Clickable(
                "Hyperlink",
                TextLinkStyles(SpanStyle(color = colorResource(2131100745))),
                LinkInteractionListener { onForgotPassword() }
            )
        ) {
            append(stringResource(2131951735))
        }
    }
    // This string is read here, in composition, because onConfirm is a plain lambda and cannot
    // call stringResource itself.
    val passwordRequired = stringResource(2131951915)
    // An empty field only sets passwordError and sends nothing. Any other text, even spaces alone,
    // starts the link request.
    val onConfirm = {
        if (password.value.text.isEmpty()) {
            passwordError.value = passwordRequired
        } else {
            // Launched on viewModelScope rather than the remembered scope, so the request keeps
            // running if the screen leaves composition.
            viewModel.viewModelScope.launch {
                LinkSocialAccountJob(viewModel, authState?.sessionId, password.value.text, authState?.socialType).run()
            }
        }
    }

    // Kept as a State rather than delegated because SocialLinkContent receives the State object.
    // Collection pauses while the lifecycle is below STARTED.
    val isLoading = viewModel.loading.collectAsStateWithLifecycle(false)
    val snackbar by viewModel.snackbar.collectAsStateWithLifecycle(null)
    val success by viewModel.user.collectAsStateWithLifecycle(null)
    val twoAuth by viewModel.twoAuth.collectAsStateWithLifecycle(null)

    // Copied to a local value so the null check can smart-cast it, because a delegated property
    // cannot be smart-cast.
    val twoAuthValue = twoAuth
    // This runs once for each new non-null twoAuth value. The view model work goes
    // on viewModelScope so it outlives this screen, then the two-factor step opens.
    if (twoAuthValue != null) {
        LaunchedEffect(twoAuthValue) {
            viewModel.viewModelScope.launch { ClearTwoFactoryAction(viewModel)() }
            twoFactory(twoAuthValue)
        }
    }
    val successValue = success
    // The cast requires the hosting activity to be a BaseActivity and fails otherwise. login
    // runs once for each new non-null success value.
    if (successValue != null) {
        LaunchedEffect(successValue) {
            authenticator.completeAuthentication(activity as BaseActivity, response, successValue.user, successValue.credentials)
        }
    }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { SocialLinkTopBar(onBack = onBack, onClose = onClose) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = colorResource(2131100796),
            content = { padding ->
                SocialLinkContent(
                    padding,
                    authState,
                    focusRequester,
                    forgotPasswordText,
                    keyboardController,
                    interactionSource,
                    passwordVisible,
                    onConfirm,
                    context,
                    isLoading,
                    password,
                    passwordError,
                    errorMessage,
                    lickToAnotherAccount,
                    socialRegister
                )
            }
        )
        // Drawn after the Scaffold inside the Box, so the overlay covers the form while loading is
        // true.
        if (isLoading.value) {
            LoadingOverlay()
        }
        // The same local copy allows a smart cast here. SnackbarEffect is composed only while a
        // message is pending.
        val snackbarValue = snackbar
        if (snackbarValue != null) {
            SnackbarEffect(snackbarValue, snackbarHostState, scope, viewModel)
        }
        // Uses the same focusRequester that was handed to SocialLinkContent.
        FocusOnStart(focusRequester)
    }
}
