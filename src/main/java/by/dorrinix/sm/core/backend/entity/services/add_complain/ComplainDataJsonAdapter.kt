/*
 * Converts ComplainData to and from a JSON object with a single key, complaints. The value under
 * that key goes to the Complaints adapter that Moshi provides. fromJson skips unknown keys and
 * fails when complaints is null or absent. toJson writes only that one key.
 */
package by.dorrinix.sm.core.backend.entity.services.add_complain

import util.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

internal class ComplainDataJsonAdapter(
    moshi: Moshi
) : JsonAdapter<ComplainData>() {

    /**
     * selectName returns 0 for complaints and -1 for any other name, and these match the two when
     * branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("complaints")

    /**
     * Getting this adapter from Moshi means the nested object follows the Complaints adapter's
     * required-key rules.
     */
    private val complaintsAdapter: JsonAdapter<Complaints> =
        moshi.adapter(Complaints::class.java, emptySet(), "complaints")


    override fun fromJson(reader: JsonReader): ComplainData? {
        reader.beginObject()
        var complaints: Complaints? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown keys are skipped together with their values, including nested
                    // objects.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    complaints = complaintsAdapter.fromJson(reader)
                    // An explicit {"complaints":null} fails here with an unexpected-null error.
                    if (complaints == null) {
                        throw JsonUtil.unexpectedNull(
                            "complaints",
                            "complaints",
                            reader
                        )
                    }
                }
            }
        }
        reader.endObject()

        // For example, an empty object {} fails here with a missing-property error.
        if (complaints == null) {
            throw JsonUtil.missingProperty("complaints", "complaints", reader)
        }

        return ComplainData(
            complaints = complaints
        )
    }

    override fun toJson(writer: JsonWriter, value_: ComplainData?) {
        // A null value is refused; writing nullable values needs nullSafe.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("complaints")
        complaintsAdapter.toJson(writer, value_.complaints)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(34) {
            append("GeneratedJsonAdapter")
            append('(')
            append("ComplainData")
            append(')')
        }
    }
}
