package app.tagged

import java.util.EnumMap
import matrix.BitMatrix

/**
 * Writes an EAN-13 bar code (format 8) as one row of modules with a quiet zone of 10 on each side: the start guard,
 * six digits in L/G codes chosen by the first digit, the centre guard, six digits in R codes, the end guard. Twelve
 * digits get their check digit appended.
 */
class BarcodeEncoder(@JvmField val kind: Int) {

    fun encode(contents: String, format: Int, hints: EnumMap<*, *>?): BitMatrix {
        require(format == 8) { "Can only encode EAN_13, but got $format" }
        var digits = contents
        if (digits.length == 12) digits += checkDigit(digits)
        require(digits.length == 13 && digits.all { it in '0'..'9' }) { "Requested contents should be 12 or 13 digits long" }
        require(checkDigit(digits.substring(0, 12)) == digits[12]) { "Contents do not pass checksum" }

        val modules = BooleanArray(95)
        var position = 0
        fun put(pattern: String) {
            for (c in pattern) modules[position++] = c == '1'
        }
        put("101")
        val parity = PARITY[digits[0] - '0']
        for (i in 1..6) {
            val digit = digits[i] - '0'
            put(if (parity[i - 1] == 'L') L_CODES[digit] else G_CODES[digit])
        }
        put("01010")
        for (i in 7..12) put(R_CODES[digits[i] - '0'])
        put("101")

        val matrix = BitMatrix(95 + 2 * MARGIN, 1)
        modules.forEachIndexed { index, on -> if (on) matrix.set(index + MARGIN, 0) }
        return matrix
    }

    private fun checkDigit(twelve: String): Char {
        var sum = 0
        twelve.forEachIndexed { index, c -> sum += (c - '0') * if (index % 2 == 0) 1 else 3 }
        return '0' + (10 - sum % 10) % 10
    }

    private companion object {
        const val MARGIN = 10
        val L_CODES = arrayOf("0001101", "0011001", "0010011", "0111101", "0100011", "0110001", "0101111", "0111011", "0110111", "0001011")
        val G_CODES = arrayOf("0100111", "0110011", "0011011", "0100001", "0011101", "0111001", "0000101", "0010001", "0001001", "0010111")
        val R_CODES = arrayOf("1110010", "1100110", "1101100", "1000010", "1011100", "1001110", "1010000", "1000100", "1001000", "1110100")
        val PARITY = arrayOf("LLLLLL", "LLGLGG", "LLGGLG", "LLGGGL", "LGLLGG", "LGGLLG", "LGGGLL", "LGLGLG", "LGLGGL", "LGGLGL")
    }
}
