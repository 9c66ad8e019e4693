// Stand-in: Compose's WindowInsets factory under the word-package name insets.Insets: of(size) fixed insets of that
// size on every side (A.d_2.c).
package insets

import androidx.compose.foundation.layout.WindowInsets

object Insets {
    @JvmStatic
    fun of(size: Int): WindowInsets = A.d_2.c(size)
}
