// Stand-in for a minified library name: Navigation Compose's ComposeNavigator under androidx.navigation.compose.n_2, a
// thin wrapper: e pops the back stack up to the entry (the flag saves its state).
package androidx.navigation.compose

import androidx.navigation.NavBackStackEntry

class n_2(val navigator: ComposeNavigator) {
    fun e(entry: NavBackStackEntry, saveState: Boolean) = navigator.popBackStack(entry, saveState)
}
