package by.dorrinix.compose.keyboard

import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.CoroutineScope
import util.TaskCloseView

// Suspends once, then requests focus.
internal fun requestFocusBlock(focusRequester: FocusRequester): suspend CoroutineScope.() -> Unit = {
    TaskCloseView.awaitFrame()
    focusRequester.requestFocus()
}
