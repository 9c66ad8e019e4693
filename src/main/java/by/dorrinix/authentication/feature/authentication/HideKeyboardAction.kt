/*
 * Keyboard action that, whatever kind holds, casts keyboard to W0_2 and calls its a(); a null
 * keyboard makes it a no-op, and the KeyboardActionScope is not read.
 */
package by.dorrinix.authentication.feature.authentication

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.platform.A1_2
import androidx.compose.ui.platform.W0_2

class HideKeyboardAction(
    private val keyboard: A1_2?,
    private val kind: Int,
) : (KeyboardActionScope) -> Unit {
    override fun invoke(scope: KeyboardActionScope) {
        when (kind) {
            0 -> keyboard?.let { (it as W0_2).a() }
            1 -> keyboard?.let { (it as W0_2).a() }
            2 -> keyboard?.let { (it as W0_2).a() }
            3 -> keyboard?.let { (it as W0_2).a() }
            4 -> keyboard?.let { (it as W0_2).a() }
            else -> keyboard?.let { (it as W0_2).a() }
        }
    }
}
