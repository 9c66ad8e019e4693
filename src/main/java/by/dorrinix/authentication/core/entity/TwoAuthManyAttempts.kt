/*
 * Holds a required type and optional tries, timeout and phone. The adapter fails on JSON whose
 * type is absent or null.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthManyAttempts(
    val attemptType: String,
    val tries: Int?,
    val timeout: Int?,
    val phone: String?,
) {

    override fun toString(): String {
        return "TwoAuthManyAttempts(type=$attemptType, tries=$tries, timeout=$timeout, phone=$phone)"
    }
}
