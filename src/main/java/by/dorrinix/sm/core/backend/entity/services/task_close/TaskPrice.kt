package by.dorrinix.sm.core.backend.entity.services.task_close

import android.os.Parcelable
import by.dorrinix.sm.core.backend.entity.services.price.Currency
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * A price as the client sends it: the plain decimal text and its currency.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class TaskPrice(
    @Json(name = "amount") val amount: String,
    @Json(name = "currency") val currency: Currency
) : Parcelable
