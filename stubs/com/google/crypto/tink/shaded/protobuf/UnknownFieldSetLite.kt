// Stand-in for Tink's shaded protobuf UnknownFieldSetLite (the fields a message kept without knowing them), under
// its own name: each stored field keeps its tag and value in arrival order.
package com.google.crypto.tink.shaded.protobuf

class UnknownFieldSetLite private constructor() {
    private val tags = ArrayList<Int>()
    private val values = ArrayList<Any?>()

    val size: Int
        get() = tags.size

    fun storeField(tag: Int, value: Any?) {
        tags.add(tag)
        values.add(value)
    }

    fun tagAt(index: Int): Int = tags[index]

    fun valueAt(index: Int): Any? = values[index]

    companion object {
        @JvmStatic
        fun newInstance(): UnknownFieldSetLite = UnknownFieldSetLite()
    }
}
