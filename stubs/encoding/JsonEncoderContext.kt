// Stand-in for a minified library name: Firebase encoders' JsonValueObjectEncoderContext (writes a value as JSON
// through the configured encoders) under the invented name encoding.JsonEncoderContext.
package encoding

import android.util.JsonWriter
import java.io.Writer

class JsonEncoderContext(
    writer: Writer,
    private val objectEncoders: Map<Class<*>, (Any, JsonEncoderContext) -> Unit>,
    private val valueEncoders: Map<Class<*>, (Any) -> String>,
    private val defaultEncoder: ((Any, JsonEncoderContext) -> Unit)?,
    private val ignoreNulls: Boolean,
) {
    @JvmField
    val jsonWriter = JsonWriter(writer)

    /** Writes the value: null, a number, a boolean, a string, a collection, a map, or by its encoder. */
    fun add(value: Any?): JsonEncoderContext {
        when (value) {
            null -> jsonWriter.nullValue()
            is Number -> jsonWriter.value(value)
            is Boolean -> jsonWriter.value(value)
            is CharSequence -> jsonWriter.value(value.toString())
            is Collection<*> -> {
                jsonWriter.beginArray()
                value.forEach { add(it) }
                jsonWriter.endArray()
            }
            is Map<*, *> -> {
                jsonWriter.beginObject()
                value.forEach { (k, v) ->
                    if (v != null || !ignoreNulls) {
                        jsonWriter.name(k.toString())
                        add(v)
                    }
                }
                jsonWriter.endObject()
            }
            else -> {
                val valueEncoder = valueEncoders[value.javaClass]
                val objectEncoder = objectEncoders[value.javaClass] ?: defaultEncoder
                when {
                    valueEncoder != null -> jsonWriter.value(valueEncoder(value))
                    objectEncoder != null -> {
                        jsonWriter.beginObject()
                        objectEncoder(value, this)
                        jsonWriter.endObject()
                    }
                    else -> throw IllegalArgumentException("Couldn't find encoder for type ${value.javaClass.canonicalName}")
                }
            }
        }
        return this
    }

    fun finish() {
        jsonWriter.flush()
    }
}
