// Stand-in for a minified library name: Markwon's RenderProps (values a node's renderer sets for the span factories,
// such as a heading's level) under the invented name markup.RenderState.
package markup

class RenderState {
    private val values = HashMap<String, Any?>()

    fun set(key: String, value: Any?) {
        values[key] = value
    }

    fun get(key: String): Any? = values[key]

    fun clear(key: String) {
        values.remove(key)
    }
}
