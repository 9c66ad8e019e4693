// Stand-in for a class Compose's runtime keeps internal (collection.MultiValueMap): a map whose value per key is one
// value or a MutableObjectList of values. Named with _2 so it does not shadow the real class.
package androidx.compose.runtime.collection

import androidx.collection.MutableObjectList
import androidx.collection.MutableScatterMap

class MultiValueMap_2<K : Any, V : Any>(val map: MutableScatterMap<Any, Any>) {
    /** The values stored under [key], in insertion order. */
    @Suppress("UNCHECKED_CAST")
    fun values(key: K): List<V> = when (val value = map[key]) {
        null -> emptyList()
        is MutableObjectList<*> -> (value as MutableObjectList<V>).asList()
        else -> listOf(value as V)
    }
}
