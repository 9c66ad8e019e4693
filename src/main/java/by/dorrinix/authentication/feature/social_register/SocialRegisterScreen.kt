/*
 * Renders an email registration screen in Compose: a form inside a Scaffold with the auth top bar,
 * a snackbar host, a full-screen loading overlay, and a dialog shown when the profile already
 * exists. The view model drives the screen through five flows: loading, error, profileExistError,
 * navigation and twoFactorState. User actions go back to the view model as register and reset
 * calls. Results leave the screen through the caller's callbacks or, on completion, through
 * AuthManager.
 */
package by.dorrinix.authentication.feature.social_register

import android.accounts.AccountAuthenticatorResponse
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import app.ui.base.BaseActivity
import by.dorrinix.authentication.feature.base.AuthTopBar
import by.dorrinix.authentication.feature.base.EmailUiState
import kotlinx.coroutines.launch
import lifecycle.rememberFlowWithLifecycle
import loading.LoadingOverlay as FullscreenLoading
import navigation.Done
import navigation.Sent
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import a.ShowMessage as ErrorSnackbar

/**
 * Results go back to the caller: confirmEmail receives a formatted message in the sent case,
 * twoFactory receives each new two-factor state, and response is forwarded unchanged to
 * AuthManager on completion. authManager and viewModel come from Koin unless supplied.
 */
@Composable
fun SocialRegisterScreen(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onLogin: () -> Unit,
    startRecovery: () -> Unit,
    lickToAnotherAccount: (EmailUiState) -> Unit,
    confirmEmail: (String) -> Unit,
    twoFactory: (AuthenticationState) -> Unit,
    state: EmailUiState?,
    response: AccountAuthenticatorResponse?,
    authManager: AuthManager = koinInject(),
    viewModel: SocialRegisterViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    BackHandler { onBack() }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Each flow becomes Compose state with a starting value, false for loading and null for the
    // rest, so the first frame shows no overlay, error, dialog or navigation.
    val loading by rememberFlowWithLifecycle(viewModel.loading).collectAsState(false)
    val error by rememberFlowWithLifecycle(viewModel.error).collectAsState(null)
    val profileExistError by rememberFlowWithLifecycle(viewModel.profileExistError).collectAsState(null)
    val navigation by rememberFlowWithLifecycle(viewModel.navigation).collectAsState(null)
    val twoFactorState by rememberFlowWithLifecycle(viewModel.twoFactorState).collectAsState(null)
    // Kept apart from profileExistError so the dialog's visibility is its own state. It turns off
    // only through dismiss or through code handed this state.
    val showProfileExistDialog = remember { mutableStateOf(false) }
    val email = remember { mutableStateOf(TextFieldValue()) }
    val emailError = remember { mutableStateOf<String?>(null) }
    val interactionSource = remember { MutableInteractionSource() }
    val title = stringResource(id = 2131951914)
    // Hides the keyboard and clears any earlier email error before asking the view model to
    // register with the caller's state, the typed text and the resolved title string.
    val onRegister: () -> Unit = {
        keyboardController?.hide()
        emailError.value = null
        viewModel.register(state, email.value.text, title)
    }

    // Because the flag is set during composition, it is set again on every recomposition while
    // profileExistError stays non-null. Closing the dialog must therefore also reset the error in
    // the view model, as onDismissRequest does.
    if (profileExistError != null) {
        showProfileExistDialog.value = true
    }
    // The effect is keyed on the two-factor state, so each distinct state is handled once. The
    // reset runs in viewModelScope rather than the effect's own scope, so it is not cancelled if
    // this composable leaves first. twoFactory is then called with that same state.
    twoFactorState?.let {
        LaunchedEffect(it) {
            viewModel.viewModelScope.launch { viewModel.resetTwoFactorState() }
            twoFactory(it)
        }
    }

    if (showProfileExistDialog.value) {
        AlertDialog(
            onDismissRequest = {
                viewModel.resetProfileExist()
                showProfileExistDialog.value = false
            },
            confirmButton = { ProfileExistRecoveryButton(viewModel, startRecovery, showProfileExistDialog) },
            dismissButton = { ProfileExistLoginButton(onLogin, viewModel, showProfileExistDialog) },
            text = { ProfileExistDialogText() }
        )
    }

    // These branches run in an effect keyed on navigation, so they run once per new navigation
    // value rather than on each recomposition.
    LaunchedEffect(navigation) {
        when (val nav = navigation) {
            is Sent -> {
                // The confirmation text is formatted with the email carried by the navigation
                // value.
                confirmEmail(context.getString(2131951844, nav.email))
            }
            is Done -> {
                // Both values carried by Done are passed along with the caller's response. The
                // current activity is cast to BaseActivity, so the screen must be hosted in one.
                authManager.completeAuthentication(activity as BaseActivity, response, nav.first, nav.second)
            }
            else -> {}
        }
    }

    // The Box lets the loading overlay, drawn after the Scaffold, cover the whole screen.
    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { AuthTopBar(onBack = onBack, onClose = onClose) },
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            containerColor = colorResource(2131100796)
        ) { padding ->
            SocialRegisterContent(
                padding,
                state,
                keyboardController,
                interactionSource,
                onRegister,
                loading,
                email,
                emailError,
                lickToAnotherAccount,
                context
            )
        }
        if (loading) FullscreenLoading()
        // Each non-null error goes to the snackbar helper together with the host state, the
        // remembered coroutine scope and the view model.
        error?.let {
            ErrorSnackbar(it, snackbarHostState, scope, viewModel)
        }
    }
}
