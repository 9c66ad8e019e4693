// Stand-in for Firebase: Remote Config's ConfigFetchHandler (fetches the config into the cache) under the invented
// name realtime.ConfigFetchHandler. No Remote Config backend is reached: a fetch keeps the values it is given.
package realtime

class ConfigFetchHandler(private val cache: ConfigCache) {
    fun fetch(values: Map<String, String>) {
        cache.values = values
    }
}
