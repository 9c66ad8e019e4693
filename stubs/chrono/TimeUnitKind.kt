// Stand-in: threetenbp's ChronoUnit under the word name chrono.TimeUnitKind (the units the app names).
package chrono

import org.threeten.bp.temporal.ChronoUnit

enum class TimeUnitKind(@JvmField val unit: ChronoUnit) {
    SECONDS(ChronoUnit.SECONDS)
}
