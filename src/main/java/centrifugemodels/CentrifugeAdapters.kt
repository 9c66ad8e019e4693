package centrifugemodels

import app.message.IgnoredMessage
import app.message.Message
import centrifuge.CentrifugeSubscriptionManager
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import realtime.EventDescriptor

/**
 * The adapters of the realtime channel's messages. A message is `{"event": <name>, "data": {...}}`;
 * the name is an event kind's wire name (realtime.EventDescriptor, e.g. PaymentEventType's
 * "proposal.comment.created"), which gives the class the data is read into. Only the kinds that
 * subscribers handed to CentrifugeSubscriptionManager are read; any other name gives an
 * IgnoredMessage.
 */
object CentrifugeAdapters {

    /** The kind a subscriber registered under this wire name, if any. */
    fun descriptor(event: String?): EventDescriptor? = synchronized(CentrifugeSubscriptionManager.activeChannels) {
        CentrifugeSubscriptionManager.activeChannels.firstOrNull { it is EventDescriptor && it.eventName == event }
    } as EventDescriptor?

    fun payloadClass(event: String?): Class<*>? = descriptor(event)?.dataClass

    @JvmField
    val factory = object : JsonAdapter.Factory {
        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isNotEmpty() || Types.getRawType(type) != Message::class.java) return null
            return MessageAdapter(moshi)
        }
    }

    class MessageAdapter(private val moshi: Moshi) : JsonAdapter<Message>() {

        override fun fromJson(reader: JsonReader): Message? {
            val message = reader.readJsonValue() as? Map<*, *> ?: return null
            val event = message["event"] as? String
            val payloadClass = payloadClass(event) ?: return IgnoredMessage(event)
            return moshi.adapter(payloadClass).fromJsonValue(message["data"]) as? Message ?: IgnoredMessage(event)
        }

        override fun toJson(writer: JsonWriter, value: Message?) {
            if (value == null) {
                writer.nullValue()
                return
            }
            val event = synchronized(CentrifugeSubscriptionManager.activeChannels) {
                CentrifugeSubscriptionManager.activeChannels.filterIsInstance<EventDescriptor>()
                    .firstOrNull { it.dataClass == value.javaClass }?.eventName
            }
            @Suppress("UNCHECKED_CAST")
            val data = (moshi.adapter(value.javaClass) as JsonAdapter<Any>).toJsonValue(value)
            writer.jsonValue(mapOf("event" to (event ?: (value as? IgnoredMessage)?.event), "data" to data))
        }
    }
}
