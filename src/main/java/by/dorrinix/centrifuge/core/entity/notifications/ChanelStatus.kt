/*
 * Holds optional info, sign and status fields; any of them may be null.
 */
package by.dorrinix.centrifuge.core.entity.notifications

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ChanelStatus(
    val info: String?,
    val sign: String?,
    val status: Int?
)
