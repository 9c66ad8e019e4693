/*
 * Holds an upload response with a nullable status, untyped images, error messages, url and id;
 * every field except status has a default, and Status maps lowercase JSON strings to its
 * constants.
 */
package by.dorrinix.uploader.core.entity.upload

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Image(
    val status: Status?,
    val images: Any? = null,
    val errors: List<String>?= arrayListOf(),
    val url: String? = null,
    val id: String? = null

) {
    @Keep
    enum class Status {
        @Json(name = "error")
        ERROR,
        @Json(name = "processed")
        PROCESSED,
        @Json(name = "processing")
        PROCESSING,
        @Json(name = "uploaded")
        UPLOADED,
        @Json(name = "loading")
        LOADING
    }
}
