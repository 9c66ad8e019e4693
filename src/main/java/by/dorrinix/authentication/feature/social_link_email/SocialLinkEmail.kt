/*
 * Renders the email and password screen used while linking a social account. It collects the view
 * model's error, loading, two-factor and success flows with lifecycle awareness and turns each one
 * into UI or navigation. A two-factor challenge is reset in the view model and handed to
 * twoFactory. A success completes authentication through AuthManager. Errors show in a snackbar
 * whose action calls back into the view model, and loading draws an overlay above the scaffold.
 * System back presses go to onBack.
 */
package by.dorrinix.authentication.feature.social_link_email

import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.ui.focus.FocusRequester
import android.accounts.AccountAuthenticatorResponse
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import app.ui.base.BaseActivity
import by.dorrinix.authentication.feature.base.EmailUiState
import focus.FocusOnStart
import kotlinx.coroutines.launch
import lifecycle.collectWithLifecycle
import loading.LoadingOverlay as DividerContent
import a.ShowMessage as ErrorMessageHandler
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject

/**
 * The AuthManager and view model default to instances resolved through Koin, so callers usually
 * pass only the callbacks and state.
 */
@Composable
fun SocialLinkEmailContent(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onForgotPassword: () -> Unit,
    twoFactory: (AuthenticationState) -> Unit,
    emailUiState: EmailUiState?,
    response: AccountAuthenticatorResponse?,
    authManager: AuthManager = koinInject(),
    viewModel: SocialLinkEmailViewModel = koinViewModel()
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current

    // Intercepts system back so that it calls onBack instead of the default back handling.
    BackHandler { onBack() }

    val focusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }

    // Each flow is collected with its own initial value, so the first composition shows no error,
    // no loading, no challenge and no success.
    val error = viewModel.errorMessage.collectWithLifecycle().collectAsState(null)
    val loading = viewModel.loading.collectWithLifecycle().collectAsState(false)
    val twoAuthCode = viewModel.twoAuthCodeFlow.collectWithLifecycle().collectAsState(null)
    val success = viewModel.successMessage.collectWithLifecycle().collectAsState(null)

    // These holders start as null and are only handed down to the content composable.
    val password = remember { mutableStateOf<Any?>(null) }
    val passwordInteraction = remember { MutableInteractionSource() }
    val email = remember { mutableStateOf<Any?>(null) }
    val emailInteraction = remember { MutableInteractionSource() }

    // The challenge is reset in the view model before twoFactory runs, and this effect reruns only
    // when the collected value changes.
    LaunchedEffect(twoAuthCode.value) {
        twoAuthCode.value?.let {
            viewModel.resetTwoAuthCode()
            twoFactory(it)
        }
    }

    // Runs once for each success value that is present; the activity must be a
    // BaseActivity or the cast throws.
    LaunchedEffect(success.value) {
        success.value?.let {
            authManager.completeAuthentication(activity as BaseActivity, response, it.user, it.credentials)
        }
    }

    // Field text survives recomposition but not a configuration change, because it is held with
    // remember rather than rememberSaveable.
    var emailText by remember { mutableStateOf(TextFieldValue()) }
    var passwordText by remember { mutableStateOf(TextFieldValue()) }

    Box(modifier = Modifier.fillMaxSize()) {
        Scaffold(
            snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
            topBar = {
                AuthenticationScreenTopBar(showBackButton = false, onBackClick = onBack, closeSocialLink = onClose)
            },
            containerColor = colorResource(id = 2131100796),
        ) { padding ->

            AuthenticationScreenContent(
                padding,
                emailUiState,
                focusRequester,
                passwordInteraction,
                passwordFocusRequester,
                keyboardController,
                emailInteraction,
                viewModel,
                loading,
                emailText, password, onForgotPassword, passwordText, email, context
            )
        }

        // The overlay is drawn after the Scaffold inside the Box, so it covers the whole screen
        // while loading is true.
        if (loading.value) {
            DividerContent()
        }

        error.value?.let {
            // Shows the current error in this screen's snackbar host and passes the view model as
            // the callback for the snackbar action.
            ErrorMessageHandler(it, snackbarHostState, scope = scope, callback = viewModel)
        }

        // Requests initial focus through focusRequester, the same requester handed to the content
        // composable.
        FocusOnStart(focusRequester)
    }
}
