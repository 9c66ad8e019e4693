// Stand-in for a minified library name: Compose runtime's composition under R.l_2 as its remember observer sees it: h
// the scopes observed (created on first use), f the invalidations (b(scope) records one), e(holder) forgets a
// remembered holder.
package R

import androidx.collection.P_2
import androidx.compose.runtime.F0_2

class l_2 {
    @JvmField var h: P_2<Any?>? = null
    @JvmField val f: Invalidations = Invalidations()
    val forgotten: MutableList<F0_2> = ArrayList()

    fun e(holder: F0_2) {
        forgotten.add(holder)
    }

    class Invalidations {
        val scopes: MutableList<Any?> = ArrayList()

        fun b(scope: Any?) {
            scopes.add(scope)
        }
    }
}
