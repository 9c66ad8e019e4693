// Stand-in: Compose's fill modifier under the word-package name layout.Modifiers: fill(modifier) is
// modifier.fillMaxWidth() (the snackbar host of the auth screens spans the screen's width).
package layout

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier

object Modifiers {
    @JvmStatic
    fun fill(modifier: Modifier): Modifier = modifier.fillMaxWidth()
}
