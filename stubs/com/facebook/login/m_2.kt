// Stand-in for a sign-in SDK (Facebook): a login method handler with its LoginClient (GetTokenLoginMethodHandler)
// under its minified name com.facebook.login.m_2. d() is its LoginClient, whose g is the pending request and c()
// completes the attempt; l(request, parameters) goes on with the login once the user id is known.
package com.facebook.login

import android.os.Bundle

open class m_2 {

    /** The login client: the pending request and the result it was completed with. */
    class Client {
        @JvmField
        var g: q_2? = null

        @JvmField
        var result: s_2? = null

        /** complete(result) */
        fun c(result: s_2) {
            this.result = result
            g = null
        }
    }

    private val client = Client()

    /** getLoginClient() */
    fun d(): Client = client

    /** complete(request, parameters): a success result for the request, with the parameters as its token. */
    open fun l(request: q_2, parameters: Bundle) {
        client.c(s_2(request, r_2.SUCCESS, parameters, null, null, null))
    }
}
