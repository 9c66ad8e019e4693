// Stand-in: Compose's Updater under the minified name androidx.compose.runtime.b_2: w(setter, composer, value) is
// Updater.set: applies the value to the node being emitted when it is new or changed.
package androidx.compose.runtime

object b_2 {
    @JvmStatic
    fun <N, V> w(setter: N.(V) -> Unit, composer: m_2, value: V) {
        Updater<N>(composer.composer).set(value, setter)
    }
}
