/*
 * Holds an optional attempts count and code type. equals stays the generated one over both fields.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthWrongCode(
    val attempts: Int?,
    val wrongCodeType: String?,
) {

    // The type is hashed first, ahead of the attempts count.
    override fun hashCode(): Int {
        var result = wrongCodeType?.hashCode() ?: 0
        // With type null and attempts 2, the result is 0 * 31 + 2 = 2.
        result = result * 31 + (attempts?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TwoAuthWrongCode(type=$wrongCodeType, attempts=$attempts)"
    }
}
