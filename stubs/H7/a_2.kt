// Stand-in: ReactiveNetwork's state mapper under its minified name: keeps the last network state and passes each
// new one on.
package H7

import io.reactivex.rxjava3.functions.Function

class a_2(@Suppress("UNUSED_PARAMETER") private val holder: Cc.i_2) : Function<Any, Any> {
    @Volatile
    var last: Any? = null

    override fun apply(state: Any): Any {
        last = state
        return state
    }
}
