// Stand-in: Huawei Push Kit's RemoteMessage (the SDK is not served). A push as the service gets it:
// its data (key to text) and the optional notification part.
package com.huawei.hms.push

import android.os.Bundle

class RemoteMessage(
    val dataOfMap: Map<String, String>,
    val notification: Notification? = null,
) {
    class Notification(val title: String?, val body: String?, val imageUrl: android.net.Uri?)

    override fun toString() = "RemoteMessage(data=$dataOfMap)"

    companion object {
        /** The message the push service's intent carries: every string extra is a data entry. */
        fun fromExtras(extras: Bundle): RemoteMessage =
            RemoteMessage(extras.keySet().mapNotNull { key -> extras.getString(key)?.let { key to it } }.toMap())
    }
}
