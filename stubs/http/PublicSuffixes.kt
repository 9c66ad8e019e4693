// Stand-in for a minified library name: OkHttp's host checks under the invented name http.PublicSuffixes:
// hostRegex matches a host given as an IP address (a cookie's domain never matches one by suffix).
package http

object PublicSuffixes {
    @JvmField
    val hostRegex = Regex("([0-9a-fA-F]*:[0-9a-fA-F:.]*)|([\\d.]+)")
}
