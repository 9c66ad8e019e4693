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

    /** (orphans) Whether the text is a valid PKCE code verifier: 43 to 128 characters of [A-Za-z0-9-._~]. */
    @JvmStatic
    fun x(codeVerifier: String): Boolean = Regex("^[-a-zA-Z0-9._~]{43,128}$").matches(codeVerifier)
}
