// Stand-in for a library class Navigation keeps its members private in: NavigatorState's back stack under the invented
// name navstate.BackStackState: backStack the entries (oldest first) and lock, the monitor its updates hold
// (social_register.SocialRegisterAction2 kind 11 pops with it).
package navstate

import kotlinx.coroutines.flow.MutableStateFlow

class BackStackState {
    @JvmField
    val lock: Any = Any()

    @JvmField
    val backStack: MutableStateFlow<List<BackStackEntry>> = MutableStateFlow(emptyList())
}
