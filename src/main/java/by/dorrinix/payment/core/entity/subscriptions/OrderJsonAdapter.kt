/*
 * Maps Order to and from a JSON object with keys id, status, created_at and updated_at. Only id is
 * required. fromJson rejects a JSON null for id as soon as it is read, and reports an absent id
 * after the object closes. The other three fields accept null or absence.
 */
package by.dorrinix.payment.core.entity.subscriptions

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.util.Date

class OrderJsonAdapter(moshi: Moshi) : JsonAdapter<Order>() {
    private val options: JsonReader.Options = JsonReader.Options.of("id", "status", "created_at", "updated_at")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "id")
    private val orderStatusAdapter: JsonAdapter<OrderStatus?> = moshi.adapter(OrderStatus::class.java, emptySet(),
            "status")
    /**
     * Moshi has no built-in adapter for java.util.Date, so the Moshi passed in must have one
     * registered or this line throws; both timestamps share it.
     */
    private val dateAdapter: JsonAdapter<Date?> = moshi.adapter(Date::class.java, emptySet(), "createdAt")
    override fun fromJson(reader: JsonReader): Order {
        var id: String? = null
        var status: OrderStatus? = null
        var createdAt: Date? = null
        var updatedAt: Date? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id",
                        reader)
                // A status string outside OrderStatus's @Json names makes the enum adapter throw.
                1 -> status = orderStatusAdapter.fromJson(reader)
                2 -> createdAt = dateAdapter.fromJson(reader)
                3 -> updatedAt = dateAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Order(
                id = id ?: throw Util.missingProperty("id", "id", reader),
                status = status,
                createdAt = createdAt,
                updatedAt = updatedAt
        )
    }

    override fun toJson(writer: JsonWriter, value: Order?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value.id)
        writer.name("status")
        // Null status or dates reach the writer as nulls; whether their keys appear depends on the
        // writer's serializeNulls setting.
        orderStatusAdapter.toJson(writer, value.status)
        writer.name("created_at")
        dateAdapter.toJson(writer, value.createdAt)
        writer.name("updated_at")
        dateAdapter.toJson(writer, value.updatedAt)
        writer.endObject()
    }

    /**
     * 27 = 21 prefix characters + 5 for Order + 1 bracket.
     */
    override fun toString(): String = buildString(27) {
        append("GeneratedJsonAdapter(").append("Order").append(')')
    }

}
