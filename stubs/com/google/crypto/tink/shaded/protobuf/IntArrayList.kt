// Stand-in for Tink's shaded protobuf IntArrayList (a repeated int field), under its own name.
package com.google.crypto.tink.shaded.protobuf

class IntArrayList : B_2<Int>() {
    fun addInt(value: Int) {
        add(value)
    }

    fun getInt(index: Int): Int = get(index)
}
