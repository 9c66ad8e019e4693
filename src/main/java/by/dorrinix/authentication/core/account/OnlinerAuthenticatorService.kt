/*
 * Android service that exposes an OnlinerAuthenticator's iBinder to clients that bind to it.
 */
package by.dorrinix.authentication.core.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import auth.OnlinerAuthenticator

class OnlinerAuthenticatorService : Service() {

    /**
     * Set in onCreate, which Android runs before any onBind call.
     */
    lateinit var authenticator: OnlinerAuthenticator

    override fun onBind(intent: Intent): IBinder = authenticator.iBinder

    override fun onCreate() {
        super.onCreate()

        authenticator = OnlinerAuthenticator(applicationContext)
    }
}
