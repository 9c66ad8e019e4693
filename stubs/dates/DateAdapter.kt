// Stand-in: Moshi's Rfc3339DateJsonAdapter under the invented name dates.DateAdapter (kind 0, the only
// kind the callers give: dates as RFC 3339 text). A thin wrapper: the real adapter does the work.
package dates

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import java.util.Date

class DateAdapter(@JvmField val kind: Int) : JsonAdapter<Date>() {

    private val rfc3339 = Rfc3339DateJsonAdapter()

    override fun fromJson(reader: JsonReader): Date? = rfc3339.fromJson(reader)

    override fun toJson(writer: JsonWriter, value: Date?) = rfc3339.toJson(writer, value)
}
