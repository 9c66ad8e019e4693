// Stand-in for a minified library name: Compose runtime's ScatterSetWrapper under
// androidx.compose.runtime.collection.e_2: a Set view of a scatter set (a_5, see androidx.collection.e0_2).
package androidx.compose.runtime.collection

import androidx.collection.e0_2

class e_2<E>(@JvmField val a_5: e0_2<E>) : AbstractSet<E>() {
    @Suppress("UNCHECKED_CAST")
    private fun elements(): List<E> = a_5.b.indices
        .filter { ((a_5.a[it shr 3] shr ((it and 7) shl 3)) and 0xffL) < 0x80L }
        .map { a_5.b[it] as E }

    override val size: Int get() = elements().size

    override fun iterator(): Iterator<E> = elements().iterator()
}
