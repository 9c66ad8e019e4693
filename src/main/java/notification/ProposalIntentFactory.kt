/*
 * Builds the tap action for a task-proposal push from a TaskProposal held in a mutable field that
 * the caller fills in. Both the PendingIntent request code and the notification id are derived
 * from that proposal's task id.
 */
package notification

import android.app.PendingIntent
import android.content.Intent
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.fcm.entity.TaskProposal
import by.dorrinix.sm.feature.task.TaskMappers
import com.squareup.moshi.Moshi
import injection.RegistryHolder
import push.IntentFactoryBase

class ProposalIntentFactory(registry: RegistryHolder, moshi: Moshi) : IntentFactoryBase(registry, moshi) {

    /**
     * This should be set before createPendingIntent or notificationId is called. If it is still
     * null, both fall back to -1, so every such notification shares id -1.
     */
    var proposal: TaskProposal? = null

    override fun createPendingIntent(application: OnlinerApplication): PendingIntent {
        val id = proposal?.taskId ?: -1L
        val intent = TaskMappers.newTaskIntent(application, id)
                .setPackage(application.applicationContext.packageName)
                .setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)

        return PendingIntent.getActivity(
                application,
                id.toInt(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    override fun notificationId(): Int = (proposal?.taskId ?: -1L).toInt()
}
