// Stand-in: Compose's Size (two floats packed in a Long: width in the high half, height in the low half) under the
// minified name U.e_2: a is the packed value; e(packed) tells whether that size is empty (a side zero or less). The
// unspecified size is the packed value 9205357640488583168 (both sides NaN).
package U

class e_2(@JvmField val a: Long) {
    companion object {
        @JvmStatic
        fun e(packed: Long): Boolean =
            Float.fromBits((packed ushr 32).toInt()) <= 0f || Float.fromBits(packed.toInt()) <= 0f
    }
}
