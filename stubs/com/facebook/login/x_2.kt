// Stand-in (Facebook SDK): the login's callback-manager callback (LoginManager.registerCallback's lambda) under the
// minified name com.facebook.login.x_2: an activity result of the login goes to the login manager with the app's
// callback.
package com.facebook.login

import android.content.Intent

class x_2(private val loginManager: LoginManager, private val callback: Any?) : u7.h.Callback {
    override fun onActivityResult(resultCode: Int, data: Intent?): Boolean =
        loginManager.onActivityResult(resultCode, data, callback)
}
