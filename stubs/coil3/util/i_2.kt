// Stand-in: Coil's collection helper (toImmutableMap) under its minified name coil3.util.i_2: a read-only copy.
package coil3.util

object i_2 {
    @JvmStatic
    fun <K, V> i(map: Map<K, V>): Map<K, V> = map.toMap()
}
