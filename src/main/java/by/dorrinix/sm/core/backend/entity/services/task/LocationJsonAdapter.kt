/*
 * Maps a JSON object with snake_case keys onto a Location and back, using Moshi's streaming reader
 * and writer. fromJson matches each key against a fixed options table by index and passes the
 * value to a shared nullable Long or String adapter. It builds the Location only after the closing
 * brace. Every property is optional: a missing key or a JSON null leaves the property null, and
 * unknown keys are skipped. toJson writes all seven keys in the same order as the options table.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class LocationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Location>() {
    /**
     * The order of these names fixes the indices that fromJson's when branches test, so reordering
     * them without updating the branches would send values to the wrong properties.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("geo_town_id", "region_id", "region", "district", "town",
            "formatted_locality", "street_address")

    /**
     * Uses the boxed Long type so that a JSON null reads as a Kotlin null; both id keys share this
     * one adapter.
     */
    private val nullableLongAdapter: JsonAdapter<Long?> = moshi.adapter(Long::class.javaObjectType,
        emptySet(), "geoTownId")

    /**
     * One nullable String adapter serves all five text keys.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
        emptySet(), "region")

    override fun fromJson(reader: JsonReader): Location {
        // All locals start null, so a key that never appears in the object leaves its property
        // null in the result.
        var geoTownId: Long? = null
        var regionId: Long? = null
        var region: String? = null
        var district: String? = null
        var town: String? = null
        var formattedLocality: String? = null
        var streetAddress: String? = null
        reader.beginObject()
        // If a key appears twice, the later value overwrites the earlier one.
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> geoTownId = nullableLongAdapter.fromJson(reader)
                1 -> regionId = nullableLongAdapter.fromJson(reader)
                2 -> region = nullableStringAdapter.fromJson(reader)
                3 -> district = nullableStringAdapter.fromJson(reader)
                4 -> town = nullableStringAdapter.fromJson(reader)
                5 -> formattedLocality = nullableStringAdapter.fromJson(reader)
                6 -> streetAddress = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // No property is required, so an empty object {} yields a Location with every field null.
        return Location(
            geoTownId = geoTownId,
            regionId = regionId,
            region = region,
            district = district,
            town = town,
            formattedLocality = formattedLocality,
            streetAddress = streetAddress
        )
    }

    override fun toJson(writer: JsonWriter, value_: Location?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Null properties still produce their key with a JSON null value, so the output always
        // contains all seven names.
        writer.name("geo_town_id")
        nullableLongAdapter.toJson(writer, value_.geoTownId)
        writer.name("region_id")
        nullableLongAdapter.toJson(writer, value_.regionId)
        writer.name("region")
        nullableStringAdapter.toJson(writer, value_.region)
        writer.name("district")
        nullableStringAdapter.toJson(writer, value_.district)
        writer.name("town")
        nullableStringAdapter.toJson(writer, value_.town)
        writer.name("formatted_locality")
        nullableStringAdapter.toJson(writer, value_.formattedLocality)
        writer.name("street_address")
        nullableStringAdapter.toJson(writer, value_.streetAddress)
        writer.endObject()
    }

    override fun toString(): String = buildString(30) {
        append("GeneratedJsonAdapter(").append("Location").append(')')
    }
}
