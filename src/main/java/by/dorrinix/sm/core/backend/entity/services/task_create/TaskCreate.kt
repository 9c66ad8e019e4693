/*
 * Describes the JSON body of a task to create, nesting Location and Contact and reusing Photo,
 * Document and TaskPrice from sibling packages.
 */
package by.dorrinix.sm.core.backend.entity.services.task_create

import by.dorrinix.sm.core.backend.entity.services.Document
import by.dorrinix.sm.core.backend.entity.services.Photo
import by.dorrinix.sm.core.backend.entity.services.task_close.TaskPrice
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every field is nullable, and price is the only one with a default, which the reading adapter
 * relies on when the key is absent; documents map to the "attachment" key.
 */
@JsonClass(generateAdapter = true)
data class TaskCreate(
    @Json(name = "section_id")
    val sectionId: Int?,
    @Json(name = "title")
    val title: String?,
    @Json(name = "description")
    val description: String?,
    @Json(name = "images")
    val images: List<Photo>?,
    @Json(name = "attachment")
    val documents: List<Document>?,
    @Json(name = "price")
    val price: TaskPrice? = null,
    @Json(name = "location")
    val location: Location?,
    @Json(name = "contact")
    val contact: Contact?,
    @Json(name = "deadline")
    val deadline: String?,
)
