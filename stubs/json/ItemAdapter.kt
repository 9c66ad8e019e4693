// Stand-in: a JSON adapter of one item under the invented name json.ItemAdapter.
package json

import output.JsonWriter

interface ItemAdapter {
    fun read(reader: JsonReader): Any?

    fun write(writer: JsonWriter, value: Any?)
}
