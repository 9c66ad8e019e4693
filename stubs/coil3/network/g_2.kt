// Stand-in: Koin's GlobalContext.get() under the minified name coil3.network.g_2.s: the Koin
// container the app started.
package coil3.network

import org.koin.core.Koin
import org.koin.core.context.GlobalContext

object g_2 {
    @JvmStatic
    fun s(): Koin = GlobalContext.get()
}
