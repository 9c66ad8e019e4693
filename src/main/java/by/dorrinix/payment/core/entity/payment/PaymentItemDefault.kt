/*
 * Describes a payment option whose name, title, description and isPreferred must all be present
 * and non-null, while "fields" stays untyped and limits may be absent.
 */
package by.dorrinix.payment.core.entity.payment

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import payment.PaymentItem

@JsonClass(generateAdapter = true)
data class PaymentItemDefault(

    @Json(name = "name")
    override val name: PaymentMethodType,

    @Json(name = "title")
    override val title: String,

    @Json(name = "description")
    val description: String,

    @Json(name = "is_preferred")
    override val isPreferred: Boolean,

    @Json(name = "fields")
    override val info: Any?,

    @Json(name = "limits")
    override val limits: Limits?,

    ) : PaymentItem
