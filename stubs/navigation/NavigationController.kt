// Stand-in: Navigation's NavController as the R8-merged saver of a remembered nav controller reads it (BindingFactory
// kind 24), under the word-package name navigation.NavigationController: `impl` is the controller's state (back queue,
// back-stack id map, saved back stacks, navigator provider), `deepLinkHandled` its flag. A thin view over a real
// NavController (Navigation 2.8.5): the back queue and the navigators are its public ones; the id map, the saved back
// stacks and the flag, which it keeps private, are read from its own saveState() bundle.
package navigation

import android.os.Bundle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

class NavigationController(val controller: NavController) {
    val impl = Impl()

    val deepLinkHandled: Boolean get() = saved().getBoolean("$KEY:deepLinkHandled")

    private fun saved(): Bundle = controller.saveState() ?: Bundle()

    inner class Impl {
        val backQueue: List<Entry> get() = controller.currentBackStack.value.map(::Entry)

        val navigatorProvider get() = controller.navigatorProvider

        val backStackMap: Map<Int, String?>
            get() {
                val state = saved()
                val ids = state.getStringArrayList("$KEY:backStackIds").orEmpty()
                val destIds = state.getIntArray("$KEY:backStackDestIds") ?: IntArray(0)
                return destIds.withIndex().associate { (i, destId) -> destId to ids.getOrNull(i)?.ifEmpty { null } }
            }

        val backStackStates: Map<String, List<SavedEntry>>
            get() {
                val state = saved()
                return state.getStringArrayList("$KEY:backStackStates").orEmpty().associateWith { id ->
                    @Suppress("DEPRECATION")
                    state.getParcelableArrayList<Bundle>("$KEY:backStackStates:$id").orEmpty().map { SavedEntry(Data(it)) }
                }
            }
    }

    /** A back queue entry: its id, its destination's id, its arguments and its saved state. */
    class Entry(private val entry: NavBackStackEntry) {
        val id: String get() = entry.id
        val destination = Destination(Details(entry.destination.id))
        val state = State()

        inner class State {
            val savedStateController get() = this

            fun arguments(): Bundle? = entry.arguments

            fun saveState(outBundle: Bundle) = entry.saveState(outBundle)
        }
    }

    class Destination(val details: Details)

    class Details(val id: Int)

    class SavedEntry(val data: Data)

    /** A saved entry's destination id (a), id (b), arguments (c) and saved state (d). */
    class Data(bundle: Bundle) {
        val a: Int = bundle.getInt("nav-entry-state:destination-id")
        val b: Any? = bundle.getString("nav-entry-state:id")
        val c: Any? = bundle.getBundle("nav-entry-state:args")
        val d: Any? = bundle.getBundle("nav-entry-state:saved-state") ?: Bundle()
    }

    private companion object {
        const val KEY = "android-support-nav:controller"
    }
}
