/*
 * Converts Contact to and from a JSON object by hand, passing each field's value to an adapter
 * obtained from Moshi. Reading walks the object's keys once, keeps the last value seen for each
 * known key and skips unknown ones. Writing emits both keys in a fixed order.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class ContactJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Contact>() {

    /**
     * The order here is what selectName returns: 0 for "name", 1 for "phones" and -1 for any other
     * key.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "phones")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "name")

    private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
        moshi.adapter<List<String>?>(
            Types.newParameterizedType(
                List::class.java,
                String::class.java,
            ),
            emptySet(),
            "phones"
        ) as JsonAdapter<List<String>?>

    /**
     * An absent key leaves its field null, so {} yields Contact(null, null), and a repeated key
     * overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): Contact {
        var name: String? = null
        var phones: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> name = nullableStringAdapter.fromJson(reader)
                1 -> phones = nullableListOfStringAdapter.fromJson(reader)
            }
        }
        reader.endObject()
        return Contact(name, phones)
    }

    /**
     * Both keys are always named, and whether a null field shows up in the output follows the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: Contact?) {
        if (value == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("phones")
        nullableListOfStringAdapter.toJson(writer, value.phones)
        writer.endObject()
    }

    /**
     * Capacity 29 is the exact length of the built text: 21 + 7 + 1 characters.
     */
    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Contact").append(')')
    }
}
