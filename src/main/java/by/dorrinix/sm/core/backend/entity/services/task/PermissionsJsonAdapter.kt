/*
 * Reads and writes Permissions as a JSON object of six boolean keys. fromJson keeps one local per
 * key, plus an int bit mask that records which keys were seen. When all six keys appear, it calls
 * the primary constructor directly. Otherwise it calls, through cached reflection, the Kotlin
 * constructor that takes the mask, so the data class applies its own defaults for the absent keys.
 * toJson always writes all six keys.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor
import jsonutil.JsonUtil

class PermissionsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Permissions>() {
    /**
     * Index n in this list matches bit n of the mask that fromJson clears, so the two orders must
     * stay aligned.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of("close", "accept", "review", "edit", "delete", "propose")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "close")

    @Volatile
    private var constructorRef: Constructor<Permissions>? = null

    override fun fromJson(reader: JsonReader): Permissions {
        var close: Boolean = false
        var accept: Boolean = false
        var review: Boolean = false
        var edit: Boolean = false
        var delete: Boolean = false
        var propose: Boolean = false
        // Starts with every bit set. Bit n is cleared when the key at options index n is read, so
        // a bit that is still set marks a property that should take its default.
        var mask = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for any key is rejected rather than read as false.
                    close = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("close", "close", reader)

                    mask = mask and 1.inv()
                }

                1 -> {
                    accept = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("accept", "accept", reader)

                    mask = mask and 2.inv()
                }

                2 -> {
                    review = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("review", "review", reader)

                    mask = mask and 4.inv()
                }

                3 -> {
                    edit = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("edit", "edit", reader)

                    mask = mask and 8.inv()
                }

                4 -> {
                    delete = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("delete", "delete", reader)

                    mask = mask and 16.inv()
                }

                5 -> {
                    propose = booleanAdapter.fromJson(reader) ?: throw
                            JsonUtil.unexpectedNull("propose", "propose", reader)

                    mask = mask and 32.inv()
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // All six properties were present, so no default values are needed.
        if (mask == -64) {
            return Permissions(
                close = close,
                accept = accept,
                review = review,
                edit = edit,
                delete = delete,
                propose = propose,
            )
        }
        // The parameter list matches the constructor Kotlin adds for classes with default
        // arguments: the six booleans, the int mask, and a trailing marker parameter.
        val localConstructor = this.constructorRef
            ?: Permissions::class.java.getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                JsonUtil.DEFAULT_CONSTRUCTOR_MARKER
            ).also {
                this.constructorRef = it
            }
        // For each set mask bit, the constructor ignores the passed boolean and uses the declared
        // default. The null fills the marker slot.
        return localConstructor.newInstance(
            close,
            accept,
            review,
            edit,
            delete,
            propose,
            mask,
            null
        )
    }

    /**
     * Throws on a null value rather than writing JSON null, so nullable use needs nullSafe().
     */
    override fun toJson(writer: JsonWriter, value_: Permissions?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("close")
        booleanAdapter.toJson(writer, value_.close)
        writer.name("accept")
        booleanAdapter.toJson(writer, value_.accept)
        writer.name("review")
        booleanAdapter.toJson(writer, value_.review)
        writer.name("edit")
        booleanAdapter.toJson(writer, value_.edit)
        writer.name("delete")
        booleanAdapter.toJson(writer, value_.delete)
        writer.name("propose")
        booleanAdapter.toJson(writer, value_.propose)
        writer.endObject()
    }

    override fun toString(): String = buildString(33) {
        append("GeneratedJsonAdapter(").append("Permissions").append(')')
    }
}
