// Stand-in for a minified library name: OkHttp's Headers.Builder (names and values, alternating) under the invented
// name http.HeadersBuilder; build() makes OkHttp's Headers.
package http

class HeadersBuilder {
    @JvmField
    val namesAndValues: MutableList<String> = ArrayList(20)

    fun build(): okhttp3.Headers = okhttp3.Headers.headersOf(*namesAndValues.toTypedArray())
}
