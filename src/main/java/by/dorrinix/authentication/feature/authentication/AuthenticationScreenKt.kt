/*
 * Compose login screen that ties user input, view-model flows and navigation callbacks together.
 * The login and password text live here and go down to AuthenticationContent with change
 * callbacks. Loading, error, two-factor state and auth success are collected from the view model
 * with lifecycle awareness. A pending two-factor state is passed to twoFactory and then cleared. A
 * new AuthSuccess fills user and token, completes authentication through AuthManager, and is then
 * cleared in the view model. Back presses from the system and from the top bar share one
 * flag-driven effect.
 */
package by.dorrinix.authentication.feature.authentication

import android.accounts.AccountAuthenticatorResponse
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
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
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.core.entity.User
import by.dorrinix.authentication.core.entity.UserCredentials
import by.dorrinix.authentication.feature.base.AuthTopBar as AuthenticationTopBar
import focus.FocusOnStart as RequestInitialFocus
import handler.AuthSuccessHandler
import kotlinx.coroutines.launch
import lifecycle.rememberFlowWithLifecycle
import loading.LoadingOverlay
import auth.AuthSuccess
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun AuthenticationScreen(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onForgotPassword: () -> Unit,
    twoFactory: (AuthenticationState) -> Unit,
    response: AccountAuthenticatorResponse?,
    authManager: AuthManager = koinInject(),
    successHandler: AuthSuccessHandler = koinInject(),
    viewModel: AuthenticationViewModel = koinViewModel(),
) {
    // The system back press is turned into a flag that the effect below handles
    var backPressed by remember { mutableStateOf(false) }
    // Both this handler and the top bar's back action only set the flag, so onBack is called from
    // one place.
    BackHandler { backPressed = true }
    LaunchedEffect(backPressed) {
        if (backPressed) {
            // The flag is reset before onBack so the key returns to false and the next press
            // triggers the effect again.
            backPressed = false
            onBack()
        }
    }

    val context = LocalContext.current
    val activity = LocalActivity.current
    val coroutineScope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    val loginFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val keyboardController = LocalSoftwareKeyboardController.current

    // The initial values (null, false, null, null) hold until the flows emit; a null authSuccess
    // or twoFactorState means nothing is pending.
    val authSuccess by rememberFlowWithLifecycle(viewModel.authSuccess).collectAsState(null)
    val loading by rememberFlowWithLifecycle(viewModel.loading).collectAsState(false)
    val error by rememberFlowWithLifecycle(viewModel.error).collectAsState(null)
    val twoFactorState by rememberFlowWithLifecycle(viewModel.authenticationState).collectAsState(null)

    var login by remember { mutableStateOf(TextFieldValue()) }
    var password by remember { mutableStateOf(TextFieldValue()) }
    // Runs on first composition and again on every edit to either field, clearing the view model's
    // error once the input changes.
    LaunchedEffect(login, password) {
        viewModel.clearError()
    }

    var user by remember { mutableStateOf<User?>(null) }
    var token by remember { mutableStateOf<UserCredentials?>(null) }
    // The lambda reads user and token through their state delegates when it is called, so it sees
    // values set after it was remembered; both must be non-null by then.
    val finishAuthentication: () -> Unit = remember(authManager, activity, response) {
        { authManager.completeAuthentication(activity!!, response, user!!, token!!) }
    }

    LaunchedEffect(twoFactorState) {
        twoFactorState?.let { state ->
            twoFactory(state)
            // Clearing consumes the state once; the effect then re-runs with a null key and does
            // nothing.
            viewModel.clearTwoFactorState()
        }
    }

    // Holds the AuthSuccess instance already handled. The check below compares by identity, so
    // recompositions with the same object skip the block. Resetting on null lets that same
    // instance be handled again if it is emitted anew.
    var handledSuccess by remember { mutableStateOf<AuthSuccess?>(null) }
    if (authSuccess == null) handledSuccess = null
    authSuccess?.takeIf { it !== handledSuccess }?.let { success: AuthSuccess ->
        handledSuccess = success
        // user and token are set before finishAuthentication, which reads both with !!.
        user = success.user
        token = success.credentials
        finishAuthentication()
        successHandler.OnAuthSuccess()
        // Launched in viewModelScope rather than the composition scope, so the clear still
        // completes if the screen leaves composition.
        viewModel.viewModelScope.launch { viewModel.clearAuthSuccess() }
    }

    val title = stringResource(2131952011)
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = {
                AuthenticationTopBar(
                    onBack = { backPressed = true },
                    onClose = onClose,
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            contentWindowInsets = WindowInsets(0),
            containerColor = colorResource(2131100796),
        ) { paddingValues ->
            AuthenticationContent(
                paddingValues = paddingValues,
                successHandler = successHandler,
                coroutineScope = coroutineScope,
                viewModel = viewModel,
                context = context,
                keyboardController = keyboardController,
                login = login,
                onLoginChange = { login = it },
                password = password,
                onPasswordChange = { password = it },
                onAuthenticated = finishAuthentication,
                title = title,
                loginFocusRequester = loginFocusRequester,
                passwordFocusRequester = passwordFocusRequester,
                loading = loading,
                onForgotPassword = onForgotPassword,
                error = error,
                snackbarHostState = snackbarHostState,
            )
        }
        // Drawn after the Scaffold inside the Box, so the overlay sits above the whole screen
        // while loading is true.
        if (loading) {
            LoadingOverlay()
        }
    }

    // Receives the same requester that is passed to the content as loginFocusRequester.
    RequestInitialFocus(loginFocusRequester)
}
