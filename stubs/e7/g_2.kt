// Stand-in: Kotlin's listOf under the minified name e7.g_2: v(items) is an immutable list of the items; b(modifier,
// composer, changed) is Compose's Spacer with the modifier, an app composable R8 moved here.
package e7

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

object g_2 {
    @JvmStatic
    fun <T> v(vararg items: T): List<T> = listOf(*items)

    @JvmStatic
    fun b(modifier: Modifier?, composer: m_2, changed: Int) {
        composables.invokeComposable(composer, changed) { Spacer(modifier ?: Modifier) }
    }
}
