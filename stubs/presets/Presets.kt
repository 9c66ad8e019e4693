// Stand-in for a minified library name: a library's initial settings object under the invented name
// presets.Presets; initial is an empty, mutable map of settings.
package presets

object Presets {
    @JvmField
    val initial: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
}
