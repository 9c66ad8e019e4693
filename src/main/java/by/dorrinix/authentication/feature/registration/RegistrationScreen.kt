/*
 * Builds the registration screen in Compose and links it to RegistrationViewModel. The screen
 * collects the view model's flows for loading, snackbar, two-factor, result, auth error and the
 * two social events, and reacts to each non-null value. It passes most events to the matching
 * callback and then emits null back into the source flow. It also holds the nickname, email and
 * password field states. These same state objects go to a RegistrationFormValidator and to
 * PasswordNewScreenContent, which draws the form inside a Scaffold. A loading overlay and an error
 * snackbar are layered over the form.
 */
@file:JvmName("RegistrationScreen")
package by.dorrinix.authentication.feature.registration

import android.accounts.AccountAuthenticatorResponse
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import by.dorrinix.authentication.AuthConfig
import by.dorrinix.authentication.AuthManager
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.authentication.AuthenticationState
import by.dorrinix.authentication.feature.base.AuthUiState
import app.ui.base.BaseActivity
import by.dorrinix.authentication.feature.base.EmailUiState
import a.ShowMessage as ErrorSnackbarHandler
import kotlinx.coroutines.launch
import lifecycle.rememberFlowWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.compose.koinInject
import loading.LoadingOverlay as Loading
import tracking.TrackScreen

/**
 * registerConfirm receives a formatted success string. The other callbacks receive the raw value
 * from their flow. authManager and viewModel default to Koin lookups, so callers normally pass
 * only the callbacks and response.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun RegistrationContent(
    onBack: () -> Unit,
    onClose: () -> Unit,
    registerConfirm: (String?) -> Unit,
    linkSocial: (AuthUiState?) -> Unit,
    registerSocial: (EmailUiState?) -> Unit,
    twoFactory: (AuthenticationState?) -> Unit,
    response: AccountAuthenticatorResponse?,
    authManager: AuthManager = koinInject(),
    viewModel: RegistrationViewModel = koinViewModel()
) {
    // Uses the same "registration_page" name that showError and trackRegistration put into their
    // analytics events.
    TrackScreen("registration_page", AuthConfig.requireConfig().analytics)
    // Sends the system back gesture to onBack, the same callback as the toolbar arrow.
    BackHandler(onBack = onBack)
    val context = LocalContext.current
    val activity = LocalActivity.current
    val keyboardController = LocalSoftwareKeyboardController.current
    val scope = rememberCoroutineScope()
    val snackbarHostState = remember { SnackbarHostState() }
    // Each flow is collected into State with a starting value that holds until the first emission:
    // false for loading and null for the rest. A null value means no pending event.
    val loading = rememberFlowWithLifecycle(viewModel.loading).collectAsState(false)
    val error = rememberFlowWithLifecycle(viewModel.snackbar).collectAsState(null)
    val twoFactoryResult = rememberFlowWithLifecycle(viewModel.twoAuth).collectAsState(null)
    val registrationResult = rememberFlowWithLifecycle(viewModel.state).collectAsState(null)
    val authError = rememberFlowWithLifecycle(viewModel.authError).collectAsState(null)
    val socialAuth = rememberFlowWithLifecycle(viewModel.linkSocialEvent).collectAsState(null)
    val socialEmail = rememberFlowWithLifecycle(viewModel.registerSocialEvent).collectAsState(null)

    // This check runs in the composition body, not inside an effect, so it repeats on every
    // recomposition while the value is non-null.
    registrationResult.value?.also {
        registerConfirm.invoke(
            stringResource(
                R.string.success_registration_nickname,
                it.token
            )
        )
        // clearErrors emits null into mutableState, the same flow trackRegistration fills with the
        // result.
        viewModel.viewModelScope.launch { viewModel.clearErrors() }
    }

    socialAuth.value?.also {
        linkSocial.invoke(it)
        // Emits null into messageFlow once the social link event has been handed to linkSocial.
        viewModel.viewModelScope.launch { viewModel.messageFlow.emit(null) }
    }

    socialEmail.value?.also {
        registerSocial.invoke(it)
        // Emits null into redirectFlow once registerSocial has received the email state.
        viewModel.viewModelScope.launch { viewModel.redirectFlow.emit(null) }
    }

    twoFactoryResult.value?.also {
        // Keyed on the value, so a given two-factor result starts the effect only once. A
        // different value cancels it and starts it again.
        LaunchedEffect(it) {
            // The flow is cleared on viewModelScope before navigating, so the reset is not tied to
            // this composable's effect scope.
            viewModel.viewModelScope.launch { viewModel.twoAuthFlow.emit(null) }
            twoFactory.invoke(it)
        }
    }

    authError.value?.also {
        // The hosting activity must be a BaseActivity. Otherwise the cast throws
        // ClassCastException, including when LocalActivity is null.
        authManager.showError(
            activity as BaseActivity,
            response,
            it.messageString,
            it.message
        )
    }

    // Plain remember keeps these values across recompositions but not across configuration changes
    // or process death.
    val nicknameState = remember { mutableStateOf(TextFieldValue()) }
    val nicknameErrorState = remember { mutableStateOf<String?>(null) }
    val nicknameInteractionSource = remember { MutableInteractionSource() }
    val emailFocusRequester = remember { FocusRequester() }
    val passwordFocusRequester = remember { FocusRequester() }

    val emailState = remember { mutableStateOf(TextFieldValue()) }
    val emailErrorState = remember { mutableStateOf<String?>(null) }
    val emailInteractionSource = remember { MutableInteractionSource() }
    val checkedStateVisibility = remember { mutableStateOf(false) }

    val passwordState = remember { mutableStateOf(TextFieldValue()) }
    val passwordErrorState = remember { mutableStateOf<String?>(null) }

    // Despite the names, passwordFirstValue holds the nickname field and passwordThirtyValue holds
    // the email field.
    val passwordFirstValue = nicknameState.value
    val passwordSecondValue = passwordState.value
    val passwordThirtyValue = emailState.value

    // Re-evaluates the form whenever any of the input fields changes
    LaunchedEffect(passwordFirstValue, passwordSecondValue, passwordThirtyValue) {
        // Also runs once when the screen enters composition. TextFieldValue equality includes
        // selection, so moving the cursor without typing restarts it as well.
        viewModel.onFieldsChanged()
    }

    val offerInteractionSource = remember { MutableInteractionSource() }
    val checkedStatePrivateData = remember { mutableStateOf(false) }

    // These messages are resolved during composition, so they follow the current locale. They are
    // handed to the validator rather than looked up inside it.
    val firstError = stringResource(2131951914)
    val secondError = stringResource(2131951919)
    val thirdError = stringResource(2131951915)
    // 8 and 64 are passed as format arguments into the string.
    val passwordLengthError = stringResource(2131951916, 8, 64)
    val fifthError = stringResource(2131951918)

    // Rebuilt only when one of the messages or the view model changes. The field states are not
    // keys, but they are stable remembered objects, so the validator always reads and writes the
    // same instances as the form.
    val validationSocialNickname = remember(
        firstError,
        secondError,
        thirdError,
        passwordLengthError,
        fifthError,
        viewModel
    ) {
        RegistrationFormValidator(
            firstError,
            secondError,
            thirdError,
            passwordLengthError,
            fifthError,
            viewModel,
            nicknameState,
            nicknameErrorState,
            passwordState,
            emailState,
            passwordErrorState,
            emailErrorState
        )
    }

    // Later Box children draw above earlier ones, which keeps the loading overlay and snackbar
    // handler above the Scaffold.
    Box(modifier = Modifier.fillMaxSize()) {
        val buttonText = stringResource(R.string.button_signup_title)
        // contentWindowInsets of zero means the content padding covers only the top bar and
        // snackbar host, not system bars.
        Scaffold(
            topBar = {
                TopAppBar(
                    title = { Text(text = stringResource(R.string.signup_title)) },
                    navigationIcon = {
                        IconButton(onClick = onBack, content = {
                            Icon(
                                imageVector = Icons.AutoMirrored.Default.ArrowBack,
                                contentDescription = stringResource(R.string.back_title)
                            )
                        })
                    },
                    actions = {
                        IconButton(onClick = onClose, content = {
                            Icon(
                                imageVector = Icons.Default.Close,
                                contentDescription = stringResource(R.string.close_title)
                            )
                        })
                    }
                )
            },
            snackbarHost = { SnackbarHost(snackbarHostState) },
            containerColor = colorResource(2131100796),
            contentWindowInsets = WindowInsets(0, 0, 0, 0),
            content = { padding ->
                PasswordNewScreenContent(
                    padding = padding,
                    buttonText = buttonText,
                    viewModel = viewModel,
                    nicknameInteractionSource = nicknameInteractionSource,
                    emailFocusRequester = emailFocusRequester,
                    offerInteractionSource = offerInteractionSource,
                    checkedStatePrivateData = checkedStatePrivateData,
                    passwordFocusRequester = passwordFocusRequester,
                    keyboardController = keyboardController,
                    emailInteractionSource = emailInteractionSource,
                    checkedStateVisibility = checkedStateVisibility,
                    registrationFormValidator = validationSocialNickname,
                    context = context,
                    isLoading = loading.value,
                    nicknameState = nicknameState,
                    nicknameErrorState = nicknameErrorState,
                    passwordState = passwordState,
                    passwordErrorState = passwordErrorState,
                    emailState = emailState,
                    emailErrorState = emailErrorState
                )
            }
        )

        // Drawn after the Scaffold so it covers the form while loading is true.
        if (loading.value) {
            Loading()
        }

        error.value?.also {
            // Gets the coroutine scope and view model along with the host state, so it can show
            // the message and act on the view model.
            ErrorSnackbarHandler(it, snackbarHostState, scope, viewModel)
        }
    }
}
