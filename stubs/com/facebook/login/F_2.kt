// Stand-in for a sign-in SDK (Facebook): WebLoginMethodHandler (a login through a web dialog) under its minified name
// com.facebook.login.F_2. q(request, values, error) is its onComplete: the dialog's values complete the attempt as a
// success, an error as an error.
package com.facebook.login

import android.os.Bundle
import com.facebook.FacebookException

abstract class F_2 : m_2() {
    open fun q(request: q_2, values: Bundle?, error: FacebookException?) {
        val client = d()
        when {
            values != null -> l(request, values)
            else -> client.c(s_2(request, r_2.ERROR, null, null, error?.message, null))
        }
    }
}
