// Stand-in: androidx.collection's MutableScatterMap under the minified name androidx.collection.O_2, as a thin
// wrapper over the real map: g the value of a key (null when absent).
package androidx.collection

class O_2<K, V> {
    @JvmField
    val map = MutableScatterMap<K, V>()

    fun g(key: K): V? = map[key]
}
