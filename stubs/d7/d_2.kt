// Stand-in (Facebook SDK): AccessTokenManager under the minified name d7.d_2: f.x() is the instance, c(token, save)
// sets the current access token (null signs the SDK out).
package d7

class d_2 private constructor() {
    fun c(token: a_2?, save: Boolean) {
        com.facebook.login.FacebookSession.accessToken = token?.token
    }

    object Manager {
        private val instance = d_2()

        fun x(): d_2 = instance
    }

    companion object {
        @JvmField
        val f: Manager = Manager
    }
}
