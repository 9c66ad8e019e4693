// An R8-merged ServiceConnection class under the minified name com.google.firebase.sessions.b0_2 (app code: R8 put
// it in that package); kind 1 is the app's connection to SubscriptionService: it records on the application whether the service is bound.
package com.google.firebase.sessions

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import by.dorrinix.sm.OnlinerApplication

class b0_2(private val kind: Int, private val target: Any) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        if (kind == 1) (target as OnlinerApplication).isServiceBound = true
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        if (kind == 1) (target as OnlinerApplication).isServiceBound = false
    }
}
