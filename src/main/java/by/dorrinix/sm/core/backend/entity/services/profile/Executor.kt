/*
 * Holds one executor profile as Moshi reads it from JSON. Every property is nullable, so an absent
 * or null key leaves that property null instead of failing the parse. Being Parcelable, the same
 * object can be handed between Android components unchanged.
 */
package by.dorrinix.sm.core.backend.entity.services.profile

import android.os.Parcelable

import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import kotlinx.parcelize.Parcelize

/**
 * With generateAdapter set, Moshi looks up ExecutorJsonAdapter in this package, whose key list
 * repeats the Json names below, so a renamed key must be changed in both places.
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class Executor(

        @Json(name = "type")
        val type: ExecutorType?,

        @Json(name = "first_name")
        val firstName: String?,

        @Json(name = "middle_name")
        val middleName: String?,

        @Json(name = "last_name")
        val lastName: String?,

        @Json(name = "legal_info")
        val legalInfo: LegalInfo?,

        @Json(name = "documents")
        val documents: List<Document>?,

        @Json(name = "portfolio")
        val portfolio: List<Photo>?,

        @Json(name = "sections")
        val sections: List<Int>?,

        @Json(name = "regions")
        val regions: List<Long>?,

        @Json(name = "status")
        val status: ExecutorStatus?,

        @Json(name = "completed_tasks_qty")
        val completedTasks: Int?,

        @Json(name = "is_suspended")
        val isSuspended: Boolean?

): Parcelable
