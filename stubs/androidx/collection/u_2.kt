// Stand-in for a minified library name: androidx.collection's LongSparseArray under androidx.collection.u_2, a subclass
// whose constructor takes R8's unused marker argument.
package androidx.collection

class u_2<E>(@Suppress("UNUSED_PARAMETER") marker: Any?) : LongSparseArray<E>()
