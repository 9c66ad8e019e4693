/*
 * Converts enums to and from JSON integers through two lookup tables: reading maps a number to its
 * enum through valueToEnum, and writing maps an enum back to its number through enumToValue.
 */
package json.enums

import app.json.JsonOptions
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter

class EnumJsonAdapter(
    val valueToEnum: LinkedHashMap<Int, Enum<*>>,
    val enumToValue: LinkedHashMap<Enum<*>, Number>,
) : JsonAdapter<Enum<*>>() {

    override fun fromJson(reader: JsonReader): Enum<*> {
        val number = reader.nextInt()
        // An unknown number is rejected rather than returned as null; for example, 5 against keys
        // [0, 1] fails, naming both keys and the reader path.
        return valueToEnum[number]
            ?: throw JsonDataException(
                "Expected one of ${valueToEnum.keys} but was $number at path ${reader.path}"
            )
    }

    override fun toJson(writer: JsonWriter, value: Enum<*>?) {
        writer.value(enumToValue[value])
    }

    companion object {
        @JvmField
        val options: JsonOptions = JsonOptions(8)
    }
}
