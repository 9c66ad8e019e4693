/*
 * Turns one of six push kinds into a PendingIntent and a notification id. The integer type chooses
 * the Moshi class used to parse the payload's "data" JSON. It also chooses the screen the tap
 * opens: subscription tasks, a task, chat, a profile review page or offered tasks. Parsing happens
 * lazily once, and the result is shared by createPendingIntent and notificationId.
 */
package notification

import Xe.d_2
import android.app.PendingIntent
import android.content.Intent
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.core.fcm.entity.FilterTaskCreated
import by.dorrinix.sm.core.fcm.entity.ProposalAccepted
import by.dorrinix.sm.core.fcm.entity.ReviewCreated
import by.dorrinix.sm.core.fcm.entity.ReviewType
import by.dorrinix.sm.core.fcm.entity.TaskClosed
import by.dorrinix.sm.core.fcm.entity.TaskOffered
import by.dorrinix.sm.core.fcm.entity.TaskProposal
import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.profile.ProfileIntentMapper
import by.dorrinix.sm.feature.profile.ProfilePage
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.task.TaskMappers
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import com.squareup.moshi.Moshi
import injection.RegistryHolder
import push.IntentFactoryBase

// type: 0 filter task created, 1 proposal accepted, 2 task proposal,
// 3 review created, 4 task closed, 5 task offered
class PushIntentFactory(
    private val payload: RegistryHolder,
    moshi: Moshi,
    private val type: Int
) : IntentFactoryBase(payload, moshi) {

    /**
     * Type 0 and any value outside 1..5 select FilterTaskCreated. The lazy delegate means
     * parseData runs at most once per factory.
     */
    private val value = lazy {
        parseData(
            when (type) {
                1 -> ProposalAccepted::class.java
                2 -> TaskProposal::class.java
                3 -> ReviewCreated::class.java
                4 -> TaskClosed::class.java
                5 -> TaskOffered::class.java
                else -> FilterTaskCreated::class.java
            }
        )
    }

    /**
     * Returns null when the payload is absent or fails to parse. Type 2 is the exception and
     * always builds an intent.
     */
    override fun createPendingIntent(application: OnlinerApplication): PendingIntent? {
        return when (type) {
            0 -> {
                val task = value.value as FilterTaskCreated?
                if (task != null) {
                    val intent = Intent(application, SubscriptionTasksActivity::class.java).apply {
                        putExtra("KEY_TASK_ID_FILTER", task.filterId)
                    }
                    wrapIntent(application, intent)
                } else {
                    null
                }
            }
            1 -> {
                val accepted = value.value as ProposalAccepted?
                if (accepted != null) {
                    wrapIntent(application, TaskMappers.newTaskIntent(application, accepted.taskId))
                } else {
                    null
                }
            }
            // There is no null check here. With no parsed proposal, the chat screen still opens
            // with task_id and proposal_id both set to -1.
            2 -> {
                val proposal = value.value as TaskProposal?
                val taskId = proposal?.taskId ?: -1L
                val proposalId = proposal?.proposalId ?: -1L
                val intent = Intent(application, ChatActivity::class.java).apply {
                    putExtra("task_id", taskId)
                    putExtra("proposal_id", proposalId)
                }
                wrapIntent(application, intent)
            }
            3 -> {
                val review = value.value as ReviewCreated?
                if (review != null) {
                    // The when covers both ReviewType values, so the page choice needs no else
                    // branch.
                    val page = when (review.reviewType) {
                        ReviewType.TO_CUSTOMER -> ProfilePage.CUSTOMER_REVIEWS
                        ReviewType.TO_EXECUTOR -> ProfilePage.EXECUTOR_REVIEWS
                    }
                    // Review notifications open a profile screen at the reviews tab matching the
                    // direction: reviews of the user as customer or as executor.
                    val intent = ProfileIntentMapper.createIntent(application, false, -1L, page)
                    wrapIntent(application, intent)
                } else {
                    null
                }
            }
            4 -> {
                val closed = value.value as TaskClosed?
                if (closed != null) {
                    wrapIntent(application, TaskMappers.newTaskIntent(application, closed.taskId))
                } else {
                    null
                }
            }
            else -> {
                // Only an offer with a non-null belongTo gets an action. The intent itself carries
                // no task data and just opens the offered-tasks list.
                val offered = value.value as TaskOffered?
                if (offered != null && offered.belongTo != null) {
                    wrapIntent(application, Intent(application, UserOfferTasksActivity::class.java))
                } else {
                    null
                }
            }
        }
    }

    /**
     * Long ids are cut down to Int, so 4294967297L becomes 1. Most types fall back to 1 when
     * nothing parsed, but type 2 falls back to -1. Type 3 uses the hash of reviewId instead of its
     * value.
     */
    override fun notificationId(): Int {
        return when (type) {
            0 -> (value.value as FilterTaskCreated?)?.filterId?.toInt() ?: 1
            1 -> (value.value as ProposalAccepted?)?.taskId?.toInt() ?: 1
            2 -> ((value.value as TaskProposal?)?.proposalId ?: -1L).toInt()
            3 -> (value.value as ReviewCreated?)?.reviewId?.hashCode() ?: 1
            4 -> (value.value as TaskClosed?)?.taskId?.toInt() ?: 1
            else -> (value.value as TaskOffered?)?.taskId?.toInt() ?: 1
        }
    }

    /**
     * Any failure is passed to d_2.a.e and gives null. This includes a parse error, a non-String
     * value, or a "data" key mapped to null, where the !! below throws inside the try.
     */
    fun parseData(type: Class<*>): Any? {
        val payload = payload
        try {
            if (payload.data.containsKey("data")) {
                val adapter = moshi.adapter<Any>(type)
                val json = payload.data["data"]!!
                return adapter.fromJson(json as String)
            }
        } catch (e: Throwable) {
            d_2.a.e(e)
        }
        return null
    }
}
