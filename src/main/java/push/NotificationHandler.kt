package push

import android.app.PendingIntent
import android.content.Intent
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.fcm.entity.Alert
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi
import injection.RegistryHolder

/**
 * One push message turned into a notification: its text comes from the "alert" JSON of the
 * message's data, and each kind of message says which screen its notification opens and under
 * which id it is shown.
 */
abstract class NotificationHandler(val registry: RegistryHolder, val moshi: Moshi) {

    val alertAdapter: JsonAdapter<Alert> = moshi.adapter(Alert::class.java)

    /** The screen the notification opens; null when the message's data names none. */
    abstract fun createPendingIntent(application: OnlinerApplication): PendingIntent?

    abstract fun notificationId(): Int

    fun createIntent(application: OnlinerApplication): PendingIntent? = createPendingIntent(application)

    /** The alert's description; empty when the message has no alert. */
    fun body(): String {
        val alert = registry.values["alert"] ?: return ""
        return alertAdapter.fromJson(alert)?.description.orEmpty()
    }

    /** Opens [intent] from the notification; the notification's id keeps one intent per message. */
    fun wrapIntent(application: OnlinerApplication, intent: Intent): PendingIntent =
        PendingIntent.getActivity(
            application,
            notificationId(),
            intent.setPackage(application.applicationContext.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
}
