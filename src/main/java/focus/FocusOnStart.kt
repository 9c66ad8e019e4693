package focus

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import composables.FocusOnStartOf

/** Moves the focus to [focusRequester]'s field once, when the screen is first composed (as Wc.g_2.a does). */
@Composable
fun FocusOnStart(focusRequester: FocusRequester) {
    FocusOnStartOf(focusRequester)
}
