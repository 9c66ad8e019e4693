/*
 * Wraps a single required flag, buyPermission, which is read from and written to the JSON key
 * "buy".
 */
package by.dorrinix.sm.core.backend.entity.services.task

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class RespondSectionPermissions(@Json(name = "buy") val buyPermission: Boolean) : Parcelable
