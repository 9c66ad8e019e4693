// Stand-in: Compose's focus modifiers under the minified name androidx.compose.ui.focus.c_2: k(modifier, requester)
// is Modifier.focusRequester(requester).
package androidx.compose.ui.focus

import androidx.compose.ui.Modifier

object c_2 {
    @JvmStatic
    fun k(modifier: Modifier, focusRequester: FocusRequester): Modifier = modifier.focusRequester(focusRequester)
}
