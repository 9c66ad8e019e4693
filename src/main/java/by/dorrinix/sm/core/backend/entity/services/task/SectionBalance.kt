/*
 * Holds two required integer counts read from the JSON keys "free" and "paid", and is Parcelable
 * for passing between Android components.
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class SectionBalance(
    @Json(name = "free") val free: Int,
    @Json(name = "paid") val paid: Int,
) : Parcelable
