// Stand-in (Facebook SDK): its JSON helpers under the word-package name json.JsonConversions: toMap (a JSON object
// as a map, nested objects and arrays converted too) and toList (a JSON array as a list).
package json

import org.json.JSONArray
import org.json.JSONObject

object JsonConversions {
    @JvmStatic
    fun toMap(json: JSONObject): Map<String, Any?> {
        val map = LinkedHashMap<String, Any?>()
        for (key in json.keys()) map[key] = convert(json.opt(key))
        return map
    }

    @JvmStatic
    fun toList(json: JSONArray): List<Any?> = (0 until json.length()).map { convert(json.opt(it)) }

    private fun convert(value: Any?): Any? = when (value) {
        is JSONObject -> toMap(value)
        is JSONArray -> toList(value)
        JSONObject.NULL -> null
        else -> value
    }
}
