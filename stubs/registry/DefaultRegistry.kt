// Stand-in for a minified library name: a library's registry of handlers by type under the invented name
// registry.DefaultRegistry; create() makes an empty one.
package registry

class DefaultRegistry private constructor() {
    private val entries = java.util.concurrent.ConcurrentHashMap<Class<*>, Any>()

    fun register(type: Class<*>, handler: Any) {
        entries[type] = handler
    }

    fun find(type: Class<*>): Any? = entries[type]

    companion object {
        @JvmStatic
        fun create(): DefaultRegistry = DefaultRegistry()
    }
}
