// Stand-in: Compose's runtime helpers under the minified name androidx.compose.runtime.b_2: w(setter, composer, value)
// is Updater.set (applies the value to the node being emitted when it is new or changed), z(flags) updateChangedFlags.
package androidx.compose.runtime

object b_2 {
    @JvmStatic
    fun <N, V> w(setter: N.(V) -> Unit, composer: m_2, value: V) {
        Updater<N>(composer.composer).set(value, setter)
    }

    /** updateChangedFlags: the changed bits a restarted composable passes on to itself. */
    @JvmStatic
    fun z(flags: Int): Int = composables.ChangedFlags.update(flags)
}
