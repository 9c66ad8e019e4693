/*
 * Describes one payment option whose "fields" object is decoded as a CreditCard; apart from that
 * type, its shape matches PaymentItemAccount.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.card.CreditCard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentItem

/**
 * All six properties are nullable, so partial JSON parses with the missing ones left null.
 */
@JsonClass(generateAdapter = true)
data class PaymentItemCard(

    @Json(name = "name")
    override val name: PaymentMethodType?,

    @Json(name = "title")
    override val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "is_preferred")
    override val isPreferred: Boolean?,

    @Json(name = "fields")
    override val info: CreditCard?,

    @Json(name = "limits")
    override val limits: Limits?,

    ) : PaymentItem
