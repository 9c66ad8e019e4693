package payload

import by.dorrinix.sm.core.fcm.entity.FilterTaskCreated
import by.dorrinix.sm.core.fcm.entity.ProposalAccepted
import by.dorrinix.sm.core.fcm.entity.ReviewCreated
import by.dorrinix.sm.core.fcm.entity.TaskClosed
import by.dorrinix.sm.core.fcm.entity.TaskOffered
import by.dorrinix.sm.core.fcm.entity.TaskProposal
import com.squareup.moshi.Moshi
import logging.Logger
import messaging.PushData

/**
 * Reads the JSON under a push message's "data" key. The type numbers are the notification
 * builders': 0 filter task created, 1 proposal accepted, 2 task proposal, 3 review created,
 * 4 task closed, 5 task offered.
 */
class PushPayloadParser(
    private val pushData: PushData,
    private val moshi: Moshi,
    private val type: Int,
) {
    /** Parsed once, when first read; null when the "data" entry is missing or does not parse. */
    val payload: Lazy<Any?> = lazy {
        try {
            pushData.data["data"]?.let { json -> moshi.adapter<Any>(payloadClass()).fromJson(json) }
        } catch (e: Exception) {
            Logger.e(e)
            null
        }
    }

    private fun payloadClass(): Class<*> = when (type) {
        1 -> ProposalAccepted::class.java
        2 -> TaskProposal::class.java
        3 -> ReviewCreated::class.java
        4 -> TaskClosed::class.java
        5 -> TaskOffered::class.java
        else -> FilterTaskCreated::class.java
    }
}
