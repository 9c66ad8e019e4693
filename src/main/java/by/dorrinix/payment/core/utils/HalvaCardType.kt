/*
 * Single-entry card table with the same fields as CardTypes; HALVA's 0..9 spans every one-digit
 * prefix.
 */
package by.dorrinix.payment.core.utils

import androidx.annotation.Keep

@Keep
enum class HalvaCardType(
    val patterns: List<IntRange>,
    val code: String, // CVV, CVC, CID, CVE, CVN, CVP2
    val minLength: Int,
    val codeSize: Int,
    val maxLength: Int
) {

    HALVA(
        listOf(0..9),
        "CVC",
        16,
        3,
        19
    ),

}
