// Stand-in for a minified library name: OkHttp's Headers (names and values, alternating, in one array) under the
// invented name app.network2.Headers: size, name(i), value(i), and the first value of a name.
package app.network2

class Headers(private val namesAndValues: Array<String>) {
    val size: Int
        get() = namesAndValues.size / 2

    fun name(index: Int): String = namesAndValues[index * 2]

    fun value(index: Int): String = namesAndValues[index * 2 + 1]

    operator fun get(name: String): String? {
        for (i in size - 1 downTo 0) if (name(i).equals(name, ignoreCase = true)) return value(i)
        return null
    }

    fun toOkHttp(): okhttp3.Headers = okhttp3.Headers.headersOf(*namesAndValues)
}
