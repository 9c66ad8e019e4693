/*
 * Converts Town to and from JSON with snake_case keys, requiring id and name and treating the
 * other six keys as optional. While reading, fromJson records in a bit mask which optional keys
 * appeared. When every one did, it calls the primary constructor directly; otherwise it
 * reflectively calls Kotlin's synthetic defaults constructor, cached in constructorRef, so absent
 * parameters take their declared defaults. toJson writes all eight keys each time, passing nulls
 * on to the nullable adapters.
 */
package by.dorrinix.sm.core.backend.entity.geo

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class TownJsonAdapter(moshi: Moshi) : JsonAdapter<Town>() {
    /**
     * Positions 0–7 here are the selectName results handled in fromJson and correspond to bits 0–7
     * of mask.
     */
    private val options = JsonReader.Options.of(
            "id",
            "name",
            "type",
            "village_council",
            "is_district_center",
            "is_region_center",
            "district",
            "region"
    )

    private val longAdapter = moshi.adapter<Long>(Long::class.javaPrimitiveType!!, emptySet(), "id")
    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "name")
    /**
     * The nullable variants let an explicit JSON null through to the property instead of throwing,
     * unlike longAdapter and stringAdapter.
     */
    private val nullableTypeAdapter = moshi.adapter<Type?>(Type::class.java, emptySet(), "type")
    private val nullableStringAdapter = moshi.adapter<String?>(String::class.java, emptySet(), "villageCouncil")
    /**
     * One boxed Boolean adapter serves both isDistrictCenter and isRegionCenter.
     */
    private val nullableBooleanAdapter = moshi.adapter<Boolean?>(Boolean::class.javaObjectType, emptySet(), "isDistrictCenter")
    private val nullableDistrictAdapter = moshi.adapter<District?>(District::class.java, emptySet(), "district")
    private val nullableRegionAdapter = moshi.adapter<Region?>(Region::class.java, emptySet(), "region")

    /**
     * Volatile so a constructor looked up on one thread is seen by others; racing threads may each
     * perform the lookup, but both find the same declared constructor.
     */
    @Volatile
    private var constructorRef: Constructor<Town>? = null

    /**
     * 26 = 21 for "GeneratedJsonAdapter(" + 4 for "Town" + 1 for ")".
     */
    override fun toString(): String = buildString(26) {
        append("GeneratedJsonAdapter(").append("Town").append(')')
    }

    @SuppressWarnings("unused")
    override fun fromJson(reader: JsonReader): Town {
        reader.beginObject()

        var id: Long? = null
        var name: String? = null
        var type: Type? = null
        var villageCouncil: String? = null
        var isDistrictCenter: Boolean? = null
        var isRegionCenter: Boolean? = null
        var district: District? = null
        var region: Region? = null
        // Starts with every bit set. Each optional key that is read clears its bit (type is bit 2
        // through region at bit 7), and a bit still set later tells the defaults constructor to
        // use that parameter's default.
        var mask = -1
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
                1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name", reader)
                2 -> {
                    type = nullableTypeAdapter.fromJson(reader)
                    // The bit is cleared even when the value is JSON null, so an explicit null is
                    // passed as given rather than replaced by the default.
                    mask = mask and 0b100.inv()
                }
                3 -> {
                    villageCouncil = nullableStringAdapter.fromJson(reader)
                    mask = mask and 0b1000.inv()
                }
                4 -> {
                    isDistrictCenter = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0b10000.inv()
                }
                5 -> {
                    isRegionCenter = nullableBooleanAdapter.fromJson(reader)
                    mask = mask and 0b100000.inv()
                }
                6 -> {
                    district = nullableDistrictAdapter.fromJson(reader)
                    mask = mask and 0b1000000.inv()
                }
                7 -> {
                    region = nullableRegionAdapter.fromJson(reader)
                    mask = mask and 0b10000000.inv()
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
            }
        }
        reader.endObject()
        // 0xffffff03 is -1 with bits 2–7 cleared, meaning all six optional keys were present. Bits
        // 0 and 1 stay set because id and name have no defaults and are checked separately.
        // Example: input with only id, name and type leaves mask 0xfffffffb, which fails this test
        // and takes the reflective path.
        return if (mask == 0xffffff03.toInt()) {
            // All parameters
            Town(
                    id = id ?: throw Util.missingProperty("id", "id", reader),
                    name = name ?: throw Util.missingProperty("name", "name", reader),
                    type = type,
                    villageCouncil = villageCouncil,
                    isDistrictCenter = isDistrictCenter,
                    isRegionCenter = isRegionCenter,
                    district = district,
                    region = region
            )
        } else {
            // The parameter list is the eight properties, then the Int mask, then the marker type
            // that sets the synthetic constructor apart from the primary one.
            val constructor = constructorRef ?:
                Town::class.java.getDeclaredConstructor(
                        Long::class.javaPrimitiveType,
                        String::class.java,
                        Type::class.java,
                        String::class.java,
                        Boolean::class.javaObjectType,
                        Boolean::class.javaObjectType,
                        District::class.java,
                        Region::class.java,
                        Int::class.javaPrimitiveType,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }
            // The trailing null fills the marker slot; id and name are still checked here, so a
            // missing one throws before the constructor runs.
            constructor.newInstance(
                    id ?: throw Util.missingProperty("id", "id", reader),
                    name ?: throw Util.missingProperty("name", "name", reader),
                    type,
                    villageCouncil,
                    isDistrictCenter,
                    isRegionCenter,
                    district,
                    region,
                    mask,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Town?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        longAdapter.toJson(writer, value.id)
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("type")
        nullableTypeAdapter.toJson(writer, value.type)
        writer.name("village_council")
        nullableStringAdapter.toJson(writer, value.villageCouncil)
        writer.name("is_district_center")
        nullableBooleanAdapter.toJson(writer, value.isDistrictCenter)
        writer.name("is_region_center")
        nullableBooleanAdapter.toJson(writer, value.isRegionCenter)
        writer.name("district")
        nullableDistrictAdapter.toJson(writer, value.district)
        writer.name("region")
        nullableRegionAdapter.toJson(writer, value.region)
        writer.endObject()
    }
}
