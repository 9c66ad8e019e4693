// Stand-in: threetenbp's LocalTime under the word name datetime.TimeOfDay: a wrapper over the real one,
// with the whole-hour values cached as LocalTime caches them.
package datetime

import org.threeten.bp.LocalTime

class TimeOfDay private constructor(@JvmField val time: LocalTime) {

    constructor(hour: Int, minute: Int, second: Int, nano: Int) : this(LocalTime.of(hour, minute, second, nano))

    companion object {
        @JvmField
        val byHour: Array<TimeOfDay> = Array(24) { TimeOfDay(LocalTime.of(it, 0)) }
    }
}
