/*
 * Builds the tap action and notification id for an expired-task push. The task id comes from the
 * JSON string stored under the "data" key of the payload map, parsed with Moshi into TaskExpired.
 * It is used both as the PendingIntent request code and as the notification id.
 */
package notification

import android.app.PendingIntent
import android.content.Intent
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.fcm.entity.TaskExpired
import by.dorrinix.sm.feature.task.TaskMappers
import com.squareup.moshi.Moshi
import injection.RegistryHolder
import push.IntentFactoryBase

class ExpiredIntentFactory(private val payload: RegistryHolder, moshi: Moshi) : IntentFactoryBase(payload, moshi) {

    private val adapter = moshi.adapter(TaskExpired::class.java)

    override fun createPendingIntent(application: OnlinerApplication): PendingIntent {
        val id = getExpiredTaskId()
        val intent = TaskMappers.newTaskIntent(application, id, topTitlePlaceholder = null)
            .setPackage(application.applicationContext.packageName)
            .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // The request code is the task id cut down to Int. With FLAG_UPDATE_CURRENT, a second push
        // for the same task replaces the extras of the pending intent it already made.
        return PendingIntent.getActivity(
            application,
            id.toInt(),
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun notificationId(): Int {
        val id = getExpiredTaskId()
        return id.toInt()
    }

    /**
     * The payload is parsed again on each call, so it runs once for createPendingIntent and once
     * for notificationId. A missing "data" key or a null parse result gives -1.
     */
    private fun getExpiredTaskId(): Long {
        val values = payload.data
        if (values.containsKey("data")) {
            val data = values["data"] as String?
            val dto = adapter.fromJson(data ?: "")
            if (dto != null) {
                return dto.taskId
            }
        }
        return -1L
    }
}
