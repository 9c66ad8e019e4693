// Stand-in: Huawei Push Kit's HmsMessageService (the SDK is not served). The push service of the
// device starts it with an intent: the action MESSAGING_EVENT with the message's data as string
// extras hands a message to onMessageReceived, the action NEW_TOKEN with the extra "token" hands a
// new push token to onNewToken.
package com.huawei.hms.push

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class HmsMessageService : Service() {

    open fun onMessageReceived(remoteMessage: RemoteMessage) {}

    open fun onNewToken(refreshedToken: String) {}

    override fun onBind(intent: Intent?): IBinder? = null

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            MESSAGING_EVENT -> onMessageReceived(RemoteMessage.fromExtras(intent.extras ?: android.os.Bundle()))
            NEW_TOKEN -> intent.getStringExtra("token")?.let { onNewToken(it) }
        }
        stopSelf(startId)
        return START_NOT_STICKY
    }

    companion object {
        const val MESSAGING_EVENT = "com.huawei.push.action.MESSAGING_EVENT"
        const val NEW_TOKEN = "com.huawei.push.action.NEW_TOKEN"
    }
}
