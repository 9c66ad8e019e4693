package by.dorrinix.compose.snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import app.error.UiMessage
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The effect that AppUtils.ShowSnackbar keys on its message: shows [text] in the host's snackbar on [coroutineScope]
 * (as ShowSnackbarOnScope does) and runs [dismissed] when it closes without its action. The last argument is the
 * continuation slot of the compiled lambda's constructor (null: a new effect). It is the effect's suspend block of
 * the LaunchedEffect scope (a function of the scope, as the compiled block is).
 */
class SnackbarEffect(
    private val coroutineScope: CoroutineScope,
    private val snackbarHostState: SnackbarHostState,
    private val text: String?,
    val message: UiMessage,
    private val dismissed: (() -> Unit)?,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(effectScope: CoroutineScope) {
        val shown = text ?: return
        coroutineScope.launch {
            val result = snackbarHostState.showSnackbar(message = shown, duration = SnackbarDuration.Short)
            if (result == SnackbarResult.Dismissed) {
                dismissed?.invoke()
            }
        }
    }
}
