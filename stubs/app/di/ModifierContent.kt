// Stand-in: a library composable taking only a Modifier, as the restart lambda R8 merged into app.di.DispatchFunction
// (kind 0) calls it, under the name app.di.ModifierContent. No caller in the app makes that kind (the served library
// runs its own restart lambda), and which composable this was is not known from the callers, so it draws nothing.
package app.di

import androidx.compose.runtime.m_2
import androidx.compose.ui.Modifier

object ModifierContent {
    @JvmStatic
    fun content(@Suppress("UNUSED_PARAMETER") modifier: Modifier, @Suppress("UNUSED_PARAMETER") composer: m_2,
                @Suppress("UNUSED_PARAMETER") changed: Int) {
    }
}
