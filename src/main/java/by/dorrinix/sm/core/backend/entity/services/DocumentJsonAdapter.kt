/*
 * Converts Document to and from a JSON object with the keys name and file. fromJson reads the keys
 * in any order into local nulls and skips unknown keys. It throws a JsonUtil error when a value is
 * null or a key is missing, and only then builds the Document. toJson writes both keys in a fixed
 * order, and both fields share one String adapter taken from Moshi.
 */
package by.dorrinix.sm.core.backend.entity.services

import util.JsonUtil

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class DocumentJsonAdapter(
    moshi: Moshi
) : JsonAdapter<Document>() {

    /**
     * selectName returns a name's position in this list, so the when branches 0 and 1 depend on
     * this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "file")

    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "name")


    override fun fromJson(reader: JsonReader): Document? {
        var name: String? = null
        var file: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // An unknown key has its name and its value skipped, so the reader is left at
                    // the next key.
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    name = stringAdapter.fromJson(reader)
                    // A key that is present with a JSON null fails here, before the missing-key
                    // checks run.
                    if (name == null) {
                        throw JsonUtil.unexpectedNull("name", "name", reader)
                    }
                }

                1 -> {
                    file = stringAdapter.fromJson(reader)
                    if (file == null) {
                        throw JsonUtil.unexpectedNull("file_", "file", reader)
                    }
                }
            }
        }
        reader.endObject()

        // This is reached only when the key never appeared. For example, {"file":"a"} fails here
        // for name.
        if (name == null) {
            throw JsonUtil.missingProperty("name", "name", reader)
        }
        if (file == null) {
            throw JsonUtil.missingProperty("file_", "file", reader)
        }

        return Document(
            name = name,
            file = file
        )
    }

    override fun toJson(writer: JsonWriter, value_: Document?) {
        // A null Document cannot be written directly; a nullSafe wrapper is needed.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value_.name)
        writer.name("file")
        stringAdapter.toJson(writer, value_.file)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(30) {
            append("GeneratedJsonAdapter")
            append('(')
            append("Document")
            append(')')
        }
    }
}
