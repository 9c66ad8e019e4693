/*
 * Converts ChanelStatus to and from JSON objects keyed info, sign and status. All three fields are
 * optional: a missing key or a JSON null leaves that field null, and unknown keys are skipped, so
 * {} reads as ChanelStatus(null, null, null). A repeated key keeps its last value. Writing emits
 * the three keys in a fixed order.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ChanelStatusJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ChanelStatus>() {
    private val options: JsonReader.Options = JsonReader.Options.of("info", "sign", "status")

    /**
     * One string adapter serves both info and sign.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "info")

    /**
     * The boxed Integer class is requested so that status can hold null.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> =
        moshi.adapter(Int::class.javaObjectType, emptySet(), "status")

    override fun fromJson(reader: JsonReader): ChanelStatus {
        var info: String? = null
        var sign: String? = null
        var status: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> info = nullableStringAdapter.fromJson(reader)
                1 -> sign = nullableStringAdapter.fromJson(reader)
                2 -> status = nullableIntAdapter.fromJson(reader)
                -1 -> {
                    // Unknown keys are consumed, name and value, so the loop stays aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ChanelStatus(
            info = info,
            sign = sign,
            status = status
        )
    }

    override fun toJson(writer: JsonWriter, value: ChanelStatus?) {
        // A null value is rejected rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("info")
        nullableStringAdapter.toJson(writer, value.info)
        writer.name("sign")
        nullableStringAdapter.toJson(writer, value.sign)
        writer.name("status")
        nullableIntAdapter.toJson(writer, value.status)
        writer.endObject()
    }

    override fun toString(): String {
        return "GeneratedJsonAdapter(ChanelStatus)"
    }
}
