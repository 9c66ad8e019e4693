// Stand-in for a minified library name: OkHttp's toImmutableMap under the invented name maps.MapHelpers.
package maps

object MapHelpers {
    @JvmStatic
    fun <K, V> immutableCopy(map: Map<K, V>): Map<K, V> =
        if (map.isEmpty()) emptyMap() else java.util.Collections.unmodifiableMap(LinkedHashMap(map))
}
