// Stand-in: Gson's JsonWriter under its minified name F5.a_2 (a subclass); b is its serializeNulls setting.
package F5

import com.google.gson.stream.JsonWriter
import java.io.Writer

open class a_2(out: Writer) : JsonWriter(out) {
    var b: Boolean
        get() = serializeNulls
        set(value) {
            serializeNulls = value
        }
}
