/*
 * Shows errorMessage in a short snackbar, launched on the given coroutine scope so the caller need
 * not suspend, and runs the optional dismissed callback only when the snackbar is dismissed rather
 * than acted on.
 */
package by.dorrinix.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.error.ErrorMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun ShowSnackbarOnScope(
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    errorMessage: String,
    snackBarMessage: ErrorMessage,
    dismissed: (() -> Unit)? = null
): Unit {
    coroutineScope.launch {
        // showSnackbar suspends until the snackbar leaves the screen, so the result branch below
        // runs only after that.
        val result = snackbarHostState.showSnackbar(
            message = errorMessage,
            duration = SnackbarDuration.Short
        )
        when (result) {
            SnackbarResult.Dismissed -> {
                dismissed?.invoke()
            }

            SnackbarResult.ActionPerformed -> {

            }
        }
    }
}
