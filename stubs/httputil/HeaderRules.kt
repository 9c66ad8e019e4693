// Stand-in for a minified library name: OkHttp's rule of which header values stay out of messages (credentials and
// cookies) under the invented name httputil.HeaderRules.
package httputil

object HeaderRules {
    @JvmStatic
    fun isSensitive(name: String): Boolean =
        name.equals("Authorization", true) || name.equals("Cookie", true) ||
            name.equals("Proxy-Authorization", true) || name.equals("Set-Cookie", true)
}
