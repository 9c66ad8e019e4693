/*
 * Describes one payment option whose "fields" JSON object is decoded as an OnlinerAccountBalance.
 */
package by.dorrinix.payment.core.entity.payment

import by.dorrinix.payment.core.entity.account.OnlinerAccountBalance
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentItem

/**
 * Every property is nullable, so an absent or null key leaves that property null instead of
 * failing the parse.
 */
@JsonClass(generateAdapter = true)
data class PaymentItemAccount(

    @Json(name = "name")
    override val name: PaymentMethodType?,

    @Json(name = "title")
    override val title: String?,

    @Json(name = "description")
    val description: String?,

    @Json(name = "is_preferred")
    override val isPreferred: Boolean?,

    @Json(name = "fields")
    override val info: OnlinerAccountBalance?,

    @Json(name = "limits")
    override val limits: Limits?,

    ) : PaymentItem
