// Stand-in: Compose's alpha modifier under the minified name androidx.compose.ui.draw.g_2: a(modifier, alpha) is
// Modifier.alpha(alpha).
package androidx.compose.ui.draw

import androidx.compose.ui.Modifier

object g_2 {
    @JvmStatic
    fun a(modifier: Modifier, alpha: Float): Modifier = modifier.alpha(alpha)
}
