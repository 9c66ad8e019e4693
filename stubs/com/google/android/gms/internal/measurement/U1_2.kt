// Stand-in: the measurement library's protobuf CodedOutputStream size helper under the minified name
// com.google.android.gms.internal.measurement.U1_2 (not served): X computeUInt32SizeNoTag, the varint size of a value.
package com.google.android.gms.internal.measurement

object U1_2 {
    @JvmStatic
    fun X(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}
