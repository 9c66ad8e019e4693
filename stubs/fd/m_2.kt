// Stand-in: Gson's TypeAdapter under its minified name fd.m_2 (a subclass): a is read, c is write.
package fd

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter

abstract class m_2<T> : TypeAdapter<T>() {
    fun a(reader: JsonReader): T = read(reader)

    fun c(writer: JsonWriter, value: T) = write(writer, value)
}
