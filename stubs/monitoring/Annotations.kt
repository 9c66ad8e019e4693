// Stand-in for a minified library name: Tink's MonitoringAnnotations under the invented name monitoring.Annotations
// (the same as monitoring.MonitoringTags); empty has no entries.
package monitoring

object Annotations {
    @JvmField
    val empty: MonitoringTags = MonitoringTags.EMPTY
}
