// Stand-in: a minified map wrapper under the invented name maps.MapWrapper: a map of its own over the given entries
// (java.util.LinkedHashMap's copy, in the given order).
package maps

class MapWrapper<K, V>(map: Map<K, V>) : LinkedHashMap<K, V>(map)
