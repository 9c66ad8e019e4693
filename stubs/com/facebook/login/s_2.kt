// Stand-in for a sign-in SDK (Facebook): LoginClient.Result (how a login attempt ended, with its token or error)
// under its minified name com.facebook.login.s_2.
package com.facebook.login

class s_2(
    @JvmField val request: q_2?,
    @JvmField val code: r_2,
    @JvmField val token: Any?,
    @JvmField val authenticationToken: Any?,
    @JvmField val errorMessage: String?,
    @JvmField val errorCode: String?,
)
