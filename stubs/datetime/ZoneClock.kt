// Stand-in: threetenbp's Clock as the app calls it (clock.zone()): a wrapper over the real Clock.
package datetime

import org.threeten.bp.Clock
import org.threeten.bp.ZoneId

class ZoneClock(@JvmField val clock: Clock) {
    fun zone(): ZoneId = clock.zone
}
