/*
 * Holds two optional strings that RecoveryJsonAdapter maps to the JSON keys id and email.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Recovery(
    val recoveryId: String?,
    val recoveryEmail: String?,
) {

    override fun toString(): String {
        return "Recovery(id=$recoveryId, email=$recoveryEmail)"
    }
}
