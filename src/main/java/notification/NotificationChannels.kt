/*
 * Registers the app's single notification channel on Android O and later and hands back its id.
 * Channel creation is deferred until channelInit is first read. The id "general" is returned on
 * every API level, so callers can pass it to a notification builder whatever the API level.
 */
package notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.R

class NotificationChannels(val app: OnlinerApplication) {

    /**
     * Channels are created once, on the first read of channelInit.value, not when this object is
     * built; the value is the channel's id.
     */
    val channelInit = lazy { createChannels(app) }

    companion object {

        private fun createChannels(application: OnlinerApplication): String {
            // Channels exist only from Android O. On older versions nothing is registered, but the
            // same id is still returned.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationManager =
                    application.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                val name = application.getString(R.string.notification_common_channel)
                // The channel is high importance with lights, vibration and a badge. Its display
                // name comes from a string resource, while the id stays fixed.
                val channel = NotificationChannel(
                    "general",
                    name,
                    NotificationManager.IMPORTANCE_HIGH
                )
                channel.enableLights(true)
                channel.enableVibration(true)
                channel.setShowBadge(true)
                notificationManager.createNotificationChannel(channel)
            }
            return "general"
        }

    }

}
