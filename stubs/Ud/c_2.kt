// Stand-in: Koin Android's lifecycle observer of a scope under the minified name Ud.c_2 (kind 0, the one kind
// called): the scope closes when its owner is destroyed (registerScopeForLifecycle).
package Ud

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.core.scope.Scope

class c_2(@JvmField val kind: Int, private val scope: Scope) : DefaultLifecycleObserver {
    override fun onDestroy(owner: LifecycleOwner) {
        scope.close()
    }
}
