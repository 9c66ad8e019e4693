/*
 * Moshi-mapped category with an id, a name and a sections list of Ints, all read by
 * CategoryJsonAdapter.
 */
package by.dorrinix.sm.core.backend.entity.services.section

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Category(
    @Json(name = "id") val id: Int,
    @Json(name = "name") val name: String,
    @Json(name = "sections") val sections: List<Int>
)
