// Stand-in for a sign-in SDK (Facebook): LoginClient.Result.Code (how a login attempt ended) under its minified
// name com.facebook.login.r_2.
package com.facebook.login

enum class r_2(@JvmField val loggingValue: String) {
    SUCCESS("success"),
    CANCEL("cancel"),
    ERROR("error"),
}
