// Stand-in: a JSON adapter of a list (items through an item adapter) under the invented name json.Adapter.
package json

import output.JsonWriter

interface Adapter {
    fun readList(reader: JsonReader): Any?

    fun writeList(writer: JsonWriter, value: Any?)
}
