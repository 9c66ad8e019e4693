/*
 * Keyboard action that, for every kind, calls b() on focusRequester and then t_2.c with
 * nextFocusRequester; the KeyboardActionScope argument is not read.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.t_2

// Moves focus on from one field to the next one.
class FocusKeyboardAction(
    private val focusRequester: t_2,
    private val nextFocusRequester: t_2,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> {
                // The order is the same in every branch: focusRequester's b() runs before
                // nextFocusRequester is passed to t_2.c.
                focusRequester.b()
                t_2.c(nextFocusRequester)
            }

            1 -> {
                focusRequester.b()
                t_2.c(nextFocusRequester)
            }

            2 -> {
                focusRequester.b()
                t_2.c(nextFocusRequester)
            }

            else -> {
                focusRequester.b()
                t_2.c(nextFocusRequester)
            }
        }
    }
}
