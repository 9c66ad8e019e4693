// Stand-in: Kotlin's listOf under the minified name e7.g_2: v(items) is an immutable list of the items; b(modifier,
// composer, changed) is an app composable R8 moved here: the sections picker (SectionsScreen), SectionsActivity's
// content (SectionIconComposable kind 2).
package e7

import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier
import by.dorrinix.sm.feature.create_filter.section.SectionsScreen

object g_2 {
    @JvmStatic
    fun <T> v(vararg items: T): List<T> = listOf(*items)

    @JvmStatic
    fun b(modifier: Modifier?, composer: m_2, changed: Int) {
        composables.invokeComposable(composer, changed) { SectionsScreen() }
    }
}
