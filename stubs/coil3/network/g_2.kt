// Stand-in: Koin's GlobalContext.get() under the minified name coil3.network.g_2.s: the Koin
// container the app started. B(): the clock of the default time zone (threetenbp's Clock.systemDefaultZone()).
package coil3.network

import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import datetime.ZoneClock
import org.threeten.bp.Clock

object g_2 {
    @JvmStatic
    fun s(): Koin = GlobalContext.get()

    @JvmStatic
    fun B(): ZoneClock = ZoneClock(Clock.systemDefaultZone())
}
