/*
 * Holds a static table of card schemes inside CreditCardUtils. Each CardTypes entry pairs the
 * number prefixes that identify it with a security-code label, the code's digit count and the
 * allowed card-number length range. The enum only carries data and holds no matching or validation
 * logic, so the code that reads it decides how prefixes and lengths are applied.
 */
package by.dorrinix.payment.core.utils

import androidx.annotation.Keep

object CreditCardUtils {
@Keep
enum class CardTypes(

    val patterns: List<IntRange>,
    val code: String, // CVV, CVC, CID, CVE, CVN, CVP2
    val minLength: Int,
    val codeSize: Int,
    val maxLength: Int
) {

    /**
     * Arguments follow constructor order: prefixes, code label, minLength, codeSize, maxLength.
     * VISA thus lists the one-digit prefix 4, lengths 16 to 23 and a 3-digit CVV. Every entry
     * keeps minLength no greater than maxLength.
     */
    VISA(
        listOf(4..4),
        "CVV",
        16,
        3,
        23
    ),

    MASTERCARD(
        listOf(
            51..55,
            2221..2229,
            223..229,
            23..26,
            270..271,
            2720..2720
        ),
        "CVC",
        16,
        3,
        19
    ),

    /**
     * This is the only entry whose codeSize is 4 rather than 3. Its length range of 15 to 18 is
     * also its own.
     */
    AMERICAN_EXPRESS(
        listOf(
            34..34,
            37..37,
        ),
        "CID",
        15,
        4,
        18
    ),

    DINERS_CLUB(
        listOf(
            300..305,
            36..36,
            38..38,
            39..39,
        ),
        "CVV",
        14,
        3,
        23
    ),

    DISCOVER(
        listOf(

            6011..6011,
            644..649,
            65..65

        ),
        "CID",
        16,
        3,
        23
    ),

    JCB(
        listOf(

            2131..2131,
            1800..1800,
            3528..3589

        ),
        "CVV",
        16,
        3,
        23
    ),

    /**
     * Prefixes here run from three to six digits. Its minLength of 14 equals DINERS_CLUB's, and
     * only MAESTRO's is lower.
     */
    UNIONPAY(
        listOf(

            620..620,
            624..626,
            62100..62182,
            62184..62197,
            62200..62205,
            622010..622999,
            622018..622018,
            622019..622999,
            62207..62209,
            622126..622925,
            623..626,
            6270..6270,
            6272..6272,
            6276..6276,
            627700..627779,
            627781..627799,
            6282..6289,
            6291..6291,
            6292..6292

        ),
        "CVN",
        14,
        3,
        23
    ),

    /**
     * 6..6 is the one-digit prefix 6, and 63..63 and 67..67 are two-digit. minLength 12 is the
     * smallest in the table.
     */
    MAESTRO(
        listOf(
            493698..493698,
            500000..506698,
            506779..508999,
            56..59,
            63..63,
            67..67,
            6..6,
        ),
        "CVC",
        12,
        3,
        23
    ),

    ELO(
        listOf(
            401178..401178,
            401179..401179,
            438935..438935,
            457631..457631,
            457632..457632,
            431274..431274,
            451416..451416,
            457393..457393,
            504175..504175,
            506699..506778,
            509000..509999,
            627780..627780,
            636297..636297,
            636368..636368,
            650031..650033,
            650035..650051,
            650405..650439,
            650485..650538,
            650541..650598,
            650700..650718,
            650720..650727,
            650901..650978,
            651652..651679,
            655000..655019,
            655021..655058,
        ),
        "CVE",
        16,
        3,
        19
    ),

    MIR(
        listOf(2200..2204),
        "CVP2",
        16,
        3,
        23
    ),

    HIPER(
        listOf(
            637095..637095,
            637568..637568,
            637599..637599,
            637609..637609,
            637612..637612,
        ),
        "CVC",
        16,
        3,
        19
    ),

    HIPERCARD(
        listOf(606282..606282),
        "CVC",
        16,
        3,
        19
    ),

}
}
