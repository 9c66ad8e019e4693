// Stand-in: Koin Android's scope callback of a lifecycle-bound scope under the minified name Ud.b_2: when the scope
// closes, an owner that is an AndroidScopeComponent hears it (onCloseScope).
package Ud

import org.koin.android.scope.AndroidScopeComponent
import org.koin.core.scope.Scope
import org.koin.core.scope.ScopeCallback

class b_2(private val owner: Any?) : ScopeCallback {
    override fun onScopeClose(scope: Scope) {
        (owner as? AndroidScopeComponent)?.onCloseScope()
    }
}
