// Stand-in for Firebase: Remote Config's ConfigMetadataClient (fetch timing and the realtime back-off) under the
// invented name realtime.ConfigMetadata.
package realtime

class ConfigMetadata {
    @Volatile
    var lastFetchTimeMillis: Long = 0L
}
