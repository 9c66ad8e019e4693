/*
 * Reads and writes Payment as a JSON object with keys entity, card, tokenize and return_url,
 * handing each value to a child adapter from Moshi. fromJson stores each recognised value and
 * clears a mask bit for each optional key it sees. It then uses the plain constructor when both
 * optional keys appeared, and otherwise Kotlin's defaults constructor, which it finds by
 * reflection and caches. toJson writes all four keys in a fixed order.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

class PaymentJsonAdapter(moshi: Moshi) : JsonAdapter<Payment>() {
    /**
     * Branch numbers in fromJson are positions in this list (0 entity, 1 card, 2 tokenize, 3
     * return_url), so reordering it breaks parsing.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("entity", "card", "tokenize", "return_url")
    private val paymentEntityAdapter: JsonAdapter<PaymentEntity> = moshi.adapter(PaymentEntity::class.java, emptySet(), "entity")
    private val paymentCardAdapter: JsonAdapter<PaymentCard> = moshi.adapter(PaymentCard::class.java, emptySet(), "card")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaObjectType, emptySet(), "tokenize")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "returnUrl")

    @Volatile
    private var constructorRef: Constructor<Payment>? = null

    override fun fromJson(reader: JsonReader): Payment {
        var entity: PaymentEntity? = null
        var card: PaymentCard? = null
        var tokenize: Boolean? = null
        var returnUrl: String? = null
        // Bits are cleared for optional properties present in the JSON; set bits select constructor defaults
        var mask0 = -1
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null for entity fails here at once; an absent entity key is only caught
                // after endObject, via missingProperty.
                0 ->
                    entity = paymentEntityAdapter.fromJson(reader) ?: throw Util.unexpectedNull("entity", "entity",
                            reader)
                1 -> card = paymentCardAdapter.fromJson(reader) ?: throw Util.unexpectedNull("card", "card", reader)
                2 -> {
                    tokenize = booleanAdapter.fromJson(reader)
                    // Clears bit 2 (value 4) even when the value read is null, so an explicit null
                    // in the JSON overrides the default. Bits 0 and 1 are never cleared.
                    mask0 = mask0 and 0xfffffffb.toInt()
                }
                3 -> {
                    returnUrl = stringAdapter.fromJson(reader)
                    mask0 = mask0 and 0xfffffff7.toInt()
                }
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // 0xfffffff3 is -1 with bits 2 and 3 cleared, meaning both optional keys were seen. With
        // only tokenize present, mask0 is 0xfffffffb and bit 3 is still set, so the else branch
        // lets the constructor default returnUrl.
        if (mask0 == 0xfffffff3.toInt()) {
            return Payment(
                    entity = entity ?: throw Util.missingProperty("entity", "entity", reader),
                    card = card ?: throw Util.missingProperty("card", "card", reader),
                    tokenize = tokenize,
                    returnUrl = returnUrl
            )
        } else {
            // Synthetic constructor that applies default values according to the mask
            val localConstructor: Constructor<Payment> = this.constructorRef
                    ?: Payment::class.java.getDeclaredConstructor(
                            PaymentEntity::class.java,
                            PaymentCard::class.java,
                            Boolean::class.javaObjectType,
                            String::class.java,
                            Int::class.javaPrimitiveType,
                            Util.DEFAULT_CONSTRUCTOR_MARKER
                    ).also { this.constructorRef = it }
            // Set mask bits make the constructor ignore the matching arguments and use their
            // defaults; the final null fills the marker parameter.
            return localConstructor.newInstance(
                    entity ?: throw Util.missingProperty("entity", "entity", reader),
                    card ?: throw Util.missingProperty("card", "card", reader),
                    tokenize,
                    returnUrl,
                    mask0,
                    null
            )
        }
    }

    override fun toJson(writer: JsonWriter, value: Payment?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("entity")
        paymentEntityAdapter.toJson(writer, value.entity)
        writer.name("card")
        paymentCardAdapter.toJson(writer, value.card)
        writer.name("tokenize")
        booleanAdapter.toJson(writer, value.tokenize)
        writer.name("return_url")
        stringAdapter.toJson(writer, value.returnUrl)
        writer.endObject()
    }

    override fun toString(): String = buildString(29) {
        append("GeneratedJsonAdapter(").append("Payment").append(')')
    }

}
