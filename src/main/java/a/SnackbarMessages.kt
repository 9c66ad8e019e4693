package a

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import app.error.ErrorMessage
import by.dorrinix.compose.snackbar.ShowSnackbarOnScope
import by.dorrinix.compose.snackbar.SnackbarCallback
import kotlinx.coroutines.CoroutineScope

/**
 * Shows a screen's message once in its snackbar host: the message's string resource, or its text; when the snackbar
 * is dismissed the screen's callback clears the message (a_2.u calls this with the composer the compiled bodies
 * pass).
 */
@Composable
fun ShowMessage(message: ErrorMessage, hostState: SnackbarHostState, scope: CoroutineScope, callback: SnackbarCallback) {
    val text = message.message?.let { stringResource(it) } ?: message.messageString ?: return
    LaunchedEffect(message) {
        ShowSnackbarOnScope(scope, hostState, text, message, callback::onAction)
    }
}
