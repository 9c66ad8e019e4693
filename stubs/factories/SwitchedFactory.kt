// Stand-in: an R8-merged lambda class (factories.SwitchedFactory); kind 17 is Koin's activity scope factory
// (org.koin.androidx.scope activityScope): the scope registered under the activity's id, or a new one that
// closes when the activity is destroyed (di.ComponentScopes).
package factories

import androidx.activity.ComponentActivity

class SwitchedFactory(private val kind: Int, private val target: Any) : () -> Any {
    override fun invoke(): Any {
        return when (kind) {
            17 -> {
                // Under the type qualifier the screen's modules declare (Koin's or the tree's identity.TypeValue).
                di.ComponentScopes.scopeOf(target as ComponentActivity)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
    }
}
