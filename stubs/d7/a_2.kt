// Stand-in (Facebook SDK): AccessToken under the minified name d7.a_2 (a token string); l is its companion, the
// holder of the current token (com.facebook.login.FacebookSession).
package d7

class a_2(val token: String) {
    companion object {
        @JvmField
        val l: Companion = Companion

        val current: String?
            get() = com.facebook.login.FacebookSession.accessToken
    }
}
