/*
 * Legal details attached to an executor: unp must be present and non-null when parsed, while name
 * and display_name may be absent or null.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class LegalInfo (

        @Json(name = "unp")
        val unp: String,

        @Json(name = "name")
        val name: String?,

        @Json(name = "display_name")
        val displayName: String?

): Parcelable
