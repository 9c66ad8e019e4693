package by.dorrinix.authentication.core.entity

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Entity representing logged in user
 */
@Parcelize
@JsonClass(generateAdapter = true)
data class User(
  val id: Long,
  val username: String?,
  val avatar: String?,
  val email: String?,
  val isSmsValidated: Boolean?,
  val phone: String?
) : Parcelable
