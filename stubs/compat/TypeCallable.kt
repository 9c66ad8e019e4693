// Stand-in: androidx.appcompat.app.AppCompatActivity under the minified name compat.TypeCallable.
// A thin subclass of the real AppCompatActivity; the members below are the ones its subclasses call.
package compat

import androidx.appcompat.app.AppCompatActivity
import activities.HostActivity
import savedstate.StateRegistry

abstract class TypeCallable(contentLayoutId: Int) : AppCompatActivity(contentLayoutId), HostActivity {

    constructor() : this(0)

    /** The saved-state controller as the subclasses read it: its registry is this activity's SavedStateRegistry. */
    @JvmField
    val savedStateController = SavedStateController(StateRegistry(savedStateRegistry))

    class SavedStateController(@JvmField val registry: Any)

    fun addContextListener(listener: ContextListener) {
        addOnContextAvailableListener(listener)
    }
}
