/*
 * Holds four optional values for JSON. TwoAuthCodeJsonAdapter stores codeType under the key type
 * and the rest under their own names.
 */
package by.dorrinix.authentication.core.entity

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TwoAuthCode(
    val codeType: String?,
    val tries: Int?,
    val interval: Int?,
    val phone: String?,
) {

    override fun toString(): String {
        return "TwoAuthCode(type=$codeType, tries=$tries, interval=$interval, phone=$phone)"
    }
}
