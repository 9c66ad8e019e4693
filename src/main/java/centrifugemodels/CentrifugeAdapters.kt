package centrifugemodels

import app.message.IgnoredMessage
import app.message.Message
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

/**
 * The adapters of the realtime channel's messages. A message is `{"event": <name>, "data": {...}}`;
 * the event name picks the payload class (the event classes of the payment module), and a name
 * with no payload class gives an IgnoredMessage.
 */
object CentrifugeAdapters {

    private const val EVENTS = "by.dorrinix.payment.core.payment.centrifuge.events."

    /** Event name to its payload class, as nested in the event class or standing beside it. */
    val events: Map<String, List<String>> = listOf(
        "BalanceChangedEvent", "Card3dsRequiredEvent", "CardAuthErrorEvent", "CardAuthStatusChangedEvent",
        "CardPaymentErrorEvent", "CardPaymentStatusChangedEvent", "CardTokenizeOperationErrorEvent",
        "CardTokenizeOperationStatusChangedEvent", "CardTokenizeSuccessEvent", "CardVerificationValueRequiredEvent",
        "ProposalCommentCreatedEvent", "ProposalCommentDeletedEvent", "SubscriptionStatusChangedEvent",
    ).associateWith { event ->
        val data = event.removeSuffix("Event") + "Data"
        listOf("$EVENTS$event\$$data", "$EVENTS$data")
    }

    fun payloadClass(event: String?): Class<*>? = events[event].orEmpty().firstNotNullOfOrNull { name ->
        try {
            Class.forName(name)
        } catch (e: ClassNotFoundException) {
            null
        }
    }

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
            val event = events.entries.firstOrNull { (_, names) -> value.javaClass.name in names }?.key
            @Suppress("UNCHECKED_CAST")
            val data = (moshi.adapter(value.javaClass) as JsonAdapter<Any>).toJsonValue(value)
            writer.jsonValue(mapOf("event" to (event ?: (value as? IgnoredMessage)?.event), "data" to data))
        }
    }
}
