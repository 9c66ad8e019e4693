/*
 * Holds a contact's name and phone numbers, read from and written to the JSON keys "name" and
 * "phones", and passable as a Parcelable.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class Contact(
    @Json(name = "name")
    val name: String?,
    @Json(name = "phones")
    var phones: List<String>?,
) : Parcelable
