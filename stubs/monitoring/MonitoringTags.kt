// Stand-in for a minified library name: Tink's MonitoringAnnotations (names attached to a keyset for monitoring)
// under the invented name monitoring.MonitoringTags.
package monitoring

class MonitoringTags(@JvmField val entries: Map<String, String>) {
    companion object {
        @JvmField
        val EMPTY = MonitoringTags(emptyMap())
    }
}
