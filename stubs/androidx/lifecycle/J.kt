// Stand-in: the process lifecycle owner's counters (AndroidX ProcessLifecycleOwner, whose fields are private) under
// the minified name androidx.lifecycle.J: a the started and b the resumed activities, c/d whether pause/stop were
// sent, f its registry (e(event) hands the event to the real LifecycleRegistry).
package androidx.lifecycle

class J : LifecycleOwner {
    class Registry(private val registry: LifecycleRegistry) {
        fun e(event: Lifecycle.Event) = registry.handleLifecycleEvent(event)
    }

    private val registry = LifecycleRegistry(this)

    override val lifecycle: Lifecycle
        get() = registry

    @JvmField
    var a: Int = 0

    @JvmField
    var b: Int = 0

    @JvmField
    var c: Boolean = true

    @JvmField
    var d: Boolean = true

    @JvmField
    val f = Registry(registry)
}
