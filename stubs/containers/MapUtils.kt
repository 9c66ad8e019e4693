// Stand-in: kotlin's Map.toMap() (a copy in the same order) under the invented name containers.MapUtils.copy.
package containers

object MapUtils {
    fun <K, V> copy(map: Map<K, V>): Map<K, V> = LinkedHashMap(map)
}
