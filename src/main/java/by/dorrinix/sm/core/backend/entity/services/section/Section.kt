package by.dorrinix.sm.core.backend.entity.services.section

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Only id is non-null, so missing or null JSON keys for the other fields become null.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class Section(
    @Json(name = "id") val id: Int,
    @Json(name = "category_id") val categoryId: Int?,
    @Json(name = "name") val name: String?,
    @Json(name = "meta_title") val metaTitle: String?,
    @Json(name = "slug") val slug: String?,
    @Json(name = "need_documents") val needDocuments: Boolean?,
    @Json(name = "need_license") val needLicense: Boolean?,
    @Json(name = "published") val published: Boolean?,
    @Json(name = "is_enabled") val isEnabled: Boolean?
) : Parcelable {

    // Sections are equal by id regardless of its sign; a bare Int id matches too
    override fun equals(other: Any?): Boolean {
        // With id 7, a Section with id 7 or -7 and the Int 7 or -7 all compare equal. Other fields
        // are ignored.
        return when (other) {
            is Section -> id == other.id || id * -1 == other.id
            is Int -> id == other || id * -1 == other
            else -> false
        }
    }

    // Agrees with equals: the id without its sign, so 7 and -7 hash alike
    override fun hashCode(): Int {
        return kotlin.math.abs(id)
    }
}
