// Stand-in for minified library names: ThreeTen's temporal interfaces as R8 left them (type arguments erased), under
// the invented package temporal: a date-time view (TemporalAccessor), its fields (TemporalField, ChronoField), a
// field's valid range (ValueRange), queries (TemporalQuery, TemporalQueries). Each works on the values it is given.
package temporal

import org.threeten.bp.DateTimeException

interface TemporalField {
    fun range(): ValueRange

    fun rangeRefinedBy(temporal: TemporalAccessor): ValueRange

    fun isSupportedBy(temporal: TemporalAccessor): Boolean
}

interface TemporalAccessor {
    fun isSupported(field: TemporalField): Boolean

    fun range(field: TemporalField): ValueRange

    fun get(field: TemporalField): Int

    fun getLong(field: TemporalField): Long

    fun query(query: TemporalQuery): Any?
}

fun interface TemporalQuery {
    fun queryFrom(temporal: TemporalAccessor): Any?
}

object TemporalQueries {
    @JvmField
    val ZONE_ID = TemporalQuery { null }

    @JvmField
    val CHRONOLOGY = TemporalQuery { null }

    @JvmField
    val PRECISION = TemporalQuery { null }
}

/** The range of valid values of a field (smallest and largest). */
class ValueRange(@JvmField val minimum: Long, @JvmField val maximum: Long) {
    fun isValidValue(value: Long): Boolean = value in minimum..maximum

    fun isIntValue(): Boolean = minimum >= Int.MIN_VALUE && maximum <= Int.MAX_VALUE

    fun checkValidIntValue(value: Long, field: TemporalField): Int {
        if (!isIntValue() || !isValidValue(value)) {
            throw DateTimeException("Invalid value for $field (valid values $minimum - $maximum): $value")
        }
        return value.toInt()
    }

    override fun toString(): String = "$minimum - $maximum"
}

/** The standard fields and their ranges. */
enum class ChronoField(private val range: ValueRange) : TemporalField {
    NANO_OF_SECOND(ValueRange(0, 999_999_999)),
    SECOND_OF_MINUTE(ValueRange(0, 59)),
    MINUTE_OF_HOUR(ValueRange(0, 59)),
    HOUR_OF_DAY(ValueRange(0, 23)),
    DAY_OF_WEEK(ValueRange(1, 7)),
    DAY_OF_MONTH(ValueRange(1, 31)),
    DAY_OF_YEAR(ValueRange(1, 366)),
    MONTH_OF_YEAR(ValueRange(1, 12)),
    YEAR(ValueRange(-999_999_999, 999_999_999)),
    ERA(ValueRange(0, 1)),
    INSTANT_SECONDS(ValueRange(Long.MIN_VALUE, Long.MAX_VALUE)),
    OFFSET_SECONDS(ValueRange(-18 * 3600, 18 * 3600));

    override fun range(): ValueRange = range

    override fun rangeRefinedBy(temporal: TemporalAccessor): ValueRange = temporal.range(this)

    override fun isSupportedBy(temporal: TemporalAccessor): Boolean = temporal.isSupported(this)
}
