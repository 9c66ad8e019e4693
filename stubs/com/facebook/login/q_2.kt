// Stand-in for a sign-in SDK (Facebook): LoginClient.Request (one login attempt: the permissions asked for and the
// application) under its minified name com.facebook.login.q_2.
package com.facebook.login

open class q_2(
    @JvmField val permissions: Set<String> = emptySet(),
    @JvmField val applicationId: String? = null,
)
