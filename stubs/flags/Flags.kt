// Stand-in for analytics (Play services measurement): the flag registry and a flag's value supplier under the
// invented package flags.
package flags

object FlagRegistry {
    /** The flags defined so far, by name. */
    @JvmField
    val definitions: MutableMap<String, Any?> = java.util.concurrent.ConcurrentHashMap()
}

interface FlagSupplier {
    fun get(): Any
}
