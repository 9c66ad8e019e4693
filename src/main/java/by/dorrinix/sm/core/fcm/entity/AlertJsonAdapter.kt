/*
 * Reads and writes Alert objects field by field with Moshi. fromJson records whether title
 * appeared in a bit mask. If it did, Alert's constructor is called directly. If not, the
 * default-arguments constructor is looked up by reflection once and cached, so Alert's own default
 * for title applies. description must be present and non-null on both paths, while toJson always
 * writes both keys, including a null title.
 */
package by.dorrinix.sm.core.fcm.entity

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import json.JsonUtil

internal class AlertJsonAdapter(moshi: Moshi) : JsonAdapter<Alert>() {
    private val options: JsonReader.Options = JsonReader.Options.of("title", "description")
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "description")

    override fun toString(): String = a_2.q(27, "GeneratedJsonAdapter(Alert)")

    override fun fromJson(reader: JsonReader): Alert {
        var title: String? = null
        var description: String? = null
        reader.beginObject()
        // -1 has every bit set; bit 0 stays set only while title is absent, so the mask equals
        // 0xfffffffe exactly when title was read.
        var mask: Int = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    title = nullableStringAdapter.fromJson(reader)
                    mask = mask.and(0xfffffffe.toInt())
                }
                1 -> {
                    description = stringAdapter.fromJson(reader)
                    if (description == null) {
                        // An explicit JSON null fails immediately with unexpectedNull, unlike an
                        // absent key.
                        throw JsonUtil.unexpectedNull("description", "description", reader)
                    }
                }
            }
        }
        reader.endObject()
        when {
            mask == 0xfffffffe.toInt() -> {
                if (description == null) {
                    throw JsonUtil.missingProperty("description", "description", reader)
                }
                return Alert(title, description)
            }
            else -> {
                // The field is volatile; threads racing here may each look up the constructor, but
                // they store the same one.
                var localConstructor = constructorRef
                if (localConstructor == null) {
                    localConstructor = Alert::class.java.getDeclaredConstructor(
                        String::class.java, String::class.java,
                        Int::class.javaPrimitiveType, JsonUtil.constructorMarker
                    ).also { constructorRef = it }
                }
                if (description == null) {
                    throw JsonUtil.missingProperty("description", "description", reader)
                } else {
                    // Bit 0 still set tells the synthetic constructor to use title's default; the
                    // trailing null fills the marker parameter.
                    return localConstructor.newInstance(title, description, mask, null)
                }
            }
        }
    }

    override fun toJson(writer: JsonWriter, value_: Alert?) {
        // Null values must go through nullSafe(); this adapter refuses them.
        if (value_ == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("description")
        stringAdapter.toJson(writer, value_.description)
        writer.endObject()
    }

    @Volatile
    private var constructorRef: Constructor<Alert>? = null
}
