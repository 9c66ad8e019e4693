// Stand-in for a minified library name: androidx.collection's ScatterSet under androidx.collection.e0_2 with its open
// layout (a metadata words, eight control bytes each, a control byte below 0x80 marking a full slot; b the elements).
// A small working set: the real class keeps these fields internal.
package androidx.collection

open class e0_2<E> {
    @JvmField var a: LongArray = longArrayOf(EMPTY_GROUP, EMPTY_GROUP)
    @JvmField var b: Array<Any?> = arrayOfNulls(7)

    companion object {
        /** Eight empty control bytes (0x80) and, for the sentinel word, the end marker. */
        const val EMPTY_GROUP: Long = -9187201950435737472L
    }
}
