/*
 * Lists the payment statuses. Moshi reads and writes each constant as its lowercase @Json name,
 * such as "pending" for PENDING.
 */
package by.dorrinix.payment.core.payment.centrifuge.events

import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
enum class Status : Parcelable {
    @Json(name = "successful") SUCCESSFUL,
    @Json(name = "incomplete") INCOMPLETE,
    @Json(name = "failed") FAILED,
    @Json(name = "pending") PENDING,
}
