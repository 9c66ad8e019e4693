// Stand-in: Tink's shaded protobuf CodedOutputStream size helpers under the minified name
// com.google.crypto.tink.shaded.protobuf.l_2 (Tink is not served): G computeTagSize (the varint size of the field's
// tag), H computeUInt32SizeNoTag (the varint size of a value).
package com.google.crypto.tink.shaded.protobuf

object l_2 {
    @JvmStatic
    fun G(fieldNumber: Int): Int = H(fieldNumber shl 3)

    @JvmStatic
    fun H(value: Int): Int = when {
        value and (-1 shl 7) == 0 -> 1
        value and (-1 shl 14) == 0 -> 2
        value and (-1 shl 21) == 0 -> 3
        value and (-1 shl 28) == 0 -> 4
        else -> 5
    }
}
