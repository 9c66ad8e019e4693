// Stand-in: a Navigation Compose composable that takes the ComposeNavigator (androidx.navigation.compose.n_2), as the
// restart lambda R8 merged into app.di.DispatchFunction (kind 18) calls it, under the invented name
// navigation.NavigationContent. No caller in the app makes that kind: the served library runs its own composable with
// its own restart lambda, and which internal composable this was is not known from the callers, so it draws nothing.
package navigation

import androidx.compose.runtime.m_2
import androidx.navigation.compose.n_2

object NavigationContent {
    @JvmStatic
    fun content(@Suppress("UNUSED_PARAMETER") navigator: n_2, @Suppress("UNUSED_PARAMETER") composer: m_2,
                @Suppress("UNUSED_PARAMETER") changed: Int) {
    }
}
