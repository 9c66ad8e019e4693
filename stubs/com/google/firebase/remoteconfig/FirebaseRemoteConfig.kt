// Stand-in: Firebase Remote Config (Firebase is not served here). Each FirebaseApp has one config;
// the values the Firebase console would publish are held per app in serverValues (tests set
// them; the paygate app publishes the payment gateway stand-in's public key under both key
// names). reset() drops the active values, fetchAndActivate() takes the published ones, and
// getString gives the active value of a key or "".
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig private constructor(app: FirebaseApp) {

    /** The values published for this app, as the Firebase backend holds them. */
    val serverValues: MutableMap<String, String> = HashMap(
        if (app.name != "paygate") emptyMap()
        else listOf("BEPAID_ONLINER_USER_PUBLIC_KEY", "BEPAID_ONLINER_USER_PUBLIC_KEY_DEBUG").associateWith { standin.backend.PaymentHosts.publicKey }
    )

    private val activeValues = HashMap<String, String>()

    @Synchronized
    fun reset(): Task<Void> {
        activeValues.clear()
        return Task.forResult(null)
    }

    @Synchronized
    fun fetchAndActivate(): Task<Boolean> {
        val changed = activeValues != serverValues
        activeValues.clear()
        activeValues.putAll(serverValues)
        return Task.forResult(changed)
    }

    @Synchronized
    fun getString(key: String): String = activeValues[key] ?: ""

    companion object {
        private val configs = HashMap<FirebaseApp, FirebaseRemoteConfig>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseRemoteConfig = synchronized(configs) {
            configs.getOrPut(app) { FirebaseRemoteConfig(app) }
        }
    }
}
