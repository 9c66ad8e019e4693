// Stand-in for Firebase Analytics (analytics stand-in): one instance per process, keeping what the app logs in memory
// through its measurement client (m0_2); nothing leaves the machine.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import com.google.android.gms.internal.measurement.m0_2

class FirebaseAnalytics private constructor(@JvmField val a: m0_2) {

    /** Logs an event with its parameters (the app passes the bundle first). */
    fun logEvent(params: Bundle?, name: String) = a.logEvent(name, params)

    /** The same under the minified name. */
    fun a(params: Bundle?, name: String) = a.logEvent(name, params)

    companion object {
        @Volatile
        private var instance: FirebaseAnalytics? = null

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics =
            instance ?: synchronized(this) {
                instance ?: FirebaseAnalytics(m0_2()).also { instance = it }
            }
    }
}
