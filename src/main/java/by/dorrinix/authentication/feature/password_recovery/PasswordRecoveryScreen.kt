/*
 * Shows the password recovery form in Compose and drives it from the view model's three flows. The
 * e-mail field and the continue button share one submit step, which checks the text and passes it
 * to sendRecoveryRequest. While loading is true, the field and button are disabled and an overlay
 * covers the screen. A non-null snackbar value is handed to ErrorSnackbar. Once the email flow
 * holds a value, onEmailSent receives it.
 */
package by.dorrinix.authentication.feature.password_recovery

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import by.dorrinix.authentication.R
import by.dorrinix.authentication.feature.base.AuthTopBar
import composables.invokeComposable
import fields.AppTextField
import fields.clearing
import loading.LoadingOverlay
import org.koin.androidx.compose.koinViewModel
import texts.BodyText
import a.ShowMessage as ErrorSnackbar

/**
 * The auth sheet's password recovery screen (PasswordRecoveryComposable shows it in compiled form; not in the tree):
 * the e-mail of the account, the request of the recovery letter (PasswordRecoveryViewModel), and once it is sent the
 * confirm-email step for that e-mail ([onEmailSent]).
 */
object PasswordRecoveryScreen {

    /** The compiled form's call: the screen with the caller's composer (a null view model comes from Koin). */
    @JvmStatic
    fun Content(
        onClose: () -> Unit,
        onBack: () -> Unit,
        onEmailSent: (Any?) -> Unit,
        viewModel: PasswordRecoveryViewModel?,
        composer: Composer,
        changed: Int,
    ) {
        invokeComposable(composer, changed) {
            // The elvis operator is evaluated inside the lambda, so Koin is only asked for a view
            // model when the caller passed null.
            PasswordRecoveryContent(onClose, onBack, onEmailSent, viewModel ?: koinViewModel())
        }
    }
}

/**
 * Holds the screen's state. The typed text and its error live locally in remember, while loading,
 * the sent e-mail and the error come from the view model's flows.
 */
@Composable
internal fun PasswordRecoveryContent(
    onClose: () -> Unit,
    onBack: () -> Unit,
    onEmailSent: (Any?) -> Unit,
    viewModel: PasswordRecoveryViewModel,
) {
    // The system back press is routed to onBack, the same callback as the top bar's back action.
    BackHandler { onBack() }
    val scope = rememberCoroutineScope()
    // This one remembered host is shared by the Scaffold's SnackbarHost and the ErrorSnackbar call
    // below, so both work on the same host across recompositions.
    val snackbarHostState = remember { SnackbarHostState() }
    val loading by viewModel.loading.collectAsState()
    val sentEmail by viewModel.email.collectAsState()
    val error by viewModel.snackbar.collectAsState()
    val email = remember { mutableStateOf(TextFieldValue()) }
    val emailError = remember { mutableStateOf<String?>(null) }
    // The string is read here, during composition, because the submit lambda runs later from a
    // click or keyboard action, where stringResource cannot be called.
    val emptyMessage = stringResource(R.string.field_message_empty)
    LaunchedEffect(sentEmail) {
        sentEmail?.let { onEmailSent(it) }
    }
    // Used by both the keyboard's Done action and the button. A blank text such as "   " sets the
    // empty-field message and sends nothing. Any other text is sent exactly as typed, without
    // trimming.
    val submit: () -> Unit = {
        if (email.value.text.isBlank()) emailError.value = emptyMessage else viewModel.sendRecoveryRequest(email.value.text)
    }
    // The Box lets the overlay and the snackbar call below sit above the whole Scaffold.
    Box(Modifier.fillMaxSize()) {
        Scaffold(
            topBar = { AuthTopBar(onBack = onBack, onClose = onClose, title = stringResource(R.string.label_password_recovery)) },
            snackbarHost = { SnackbarHost(snackbarHostState) },
        ) { padding ->
            Column(
                Modifier
                    .padding(padding)
                    .imePadding()
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
            ) {
                Spacer(Modifier.height(24.dp))
                BodyText(AnnotatedString(stringResource(R.string.password_recovery_description)))
                Spacer(Modifier.height(16.dp))
                // onValueChange is wrapped by clearing together with emailError. The field is
                // disabled while loading, so the text cannot change during a request.
                AppTextField(
                    value = email.value,
                    onValueChange = clearing(emailError) { email.value = it },
                    modifier = Modifier.fillMaxWidth(),
                    error = emailError.value,
                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { submit() }),
                    label = stringResource(R.string.label_email),
                    enabled = !loading,
                )
                Spacer(Modifier.height(24.dp))
                // Disabled while loading, so repeated taps cannot start a second request while one
                // runs.
                Button(onClick = submit, modifier = Modifier.fillMaxWidth(), enabled = !loading) {
                    Text(stringResource(R.string.continue_button))
                }
            }
        }
        // Drawn after the Scaffold inside the Box, so the overlay lies on top of the form.
        if (loading) LoadingOverlay()
        // ErrorSnackbar is called on every composition for as long as the error flow holds a
        // value.
        error?.let { ErrorSnackbar(it, snackbarHostState, scope, viewModel) }
    }
}
