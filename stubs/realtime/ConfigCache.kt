// Stand-in for Firebase: Remote Config's ConfigCacheClient (the last fetched config values) under the invented
// name realtime.ConfigCache.
package realtime

class ConfigCache {
    @Volatile
    var values: Map<String, String> = emptyMap()
}
