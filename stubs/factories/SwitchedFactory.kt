// Stand-in: an R8-merged lambda class (factories.SwitchedFactory); kind 17 is Koin's activity scope factory
// (org.koin.androidx.scope activityScope): the scope registered under the activity's id, or a new one that
// closes when the activity is destroyed.
package factories

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import org.koin.android.ext.android.getKoin
import org.koin.core.component.getScopeId
import org.koin.core.component.getScopeName

class SwitchedFactory(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            17 -> {
                val activity = target as ComponentActivity
                val koin = activity.getKoin()
                val scopeId = activity.getScopeId()
                val koinScope = koin.getScopeOrNull(scopeId)
                    ?: koin.createScope(scopeId, activity.getScopeName(), activity).also { created ->
                        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                            override fun onDestroy(owner: LifecycleOwner) {
                                created.close()
                            }
                        })
                    }
                koinScope
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
