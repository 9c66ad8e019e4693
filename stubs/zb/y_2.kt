// Stand-in: Kotlin's map helpers (kotlin.collections.MapsKt) under the minified name zb.y_2; each member hands the
// work to the standard library.
package zb

object y_2 {
    /** plus: the entries of both maps, the second's winning */
    @JvmStatic
    fun <K, V> V(first: Map<out K, V>, second: Map<out K, V>): Map<K, V> = first + second

    /** toMutableMap */
    @JvmStatic
    fun <K, V> Z(map: Map<out K, V>): MutableMap<K, V> = map.toMutableMap()
}
