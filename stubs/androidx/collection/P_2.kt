// Stand-in for a minified library name: androidx.collection's MutableScatterSet under androidx.collection.P_2 (see
// e0_2): add places an element in the first empty slot.
package androidx.collection

class P_2<E> : e0_2<E>() {
    fun add(element: E): Boolean {
        for (i in b.indices) {
            if (b[i] == element && isFull(i)) return false
        }
        for (i in b.indices) {
            if (!isFull(i)) {
                b[i] = element
                val word = i shr 3
                val shift = (i and 7) shl 3
                a[word] = a[word] and (0xffL shl shift).inv()
                return true
            }
        }
        return false
    }

    /** Adds [element] (the scope map's add, under its minified name). */
    fun k(element: E): Boolean = add(element)

    private fun isFull(i: Int): Boolean = ((a[i shr 3] shr ((i and 7) shl 3)) and 0xffL) < 0x80L
}
