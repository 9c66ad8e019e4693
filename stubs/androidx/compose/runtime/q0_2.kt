// Stand-in: Compose's CompositionLocalMap under the minified name androidx.compose.runtime.q0_2. The real map is a
// sealed interface of the runtime, so this wraps it ([map]); r_2.l() gives the composition's current one. A q0_2 that
// wraps no composition's map (the tree's own persistent map class, R.PersistentStateMap) gives the empty map.
package androidx.compose.runtime

interface q0_2 {
    val map: CompositionLocalMap
        get() = CompositionLocalMap.Empty

    private class Of(override val map: CompositionLocalMap) : q0_2

    companion object {
        @JvmStatic
        fun of(map: CompositionLocalMap): q0_2 = Of(map)
    }
}
