// Stand-in: Compose's ComposerImpl under the minified name androidx.compose.runtime.r_2: an m_2 that hands every
// call to the real composer it wraps ([composer]); the minified members are the Composer calls the Compose compiler
// emits: N(flags, changed) runs the body unless it may be skipped, Q skipToGroupEnd (also under its own name), K rememberedValue (with
// Composer.Empty given as l_2.a), g0 updateRememberedValue, h and f changed(Any?), g changed(Boolean),
// W startReplaceableGroup, p(isNode) endNode or endReplaceableGroup, S inserting, T_3 the compound key hash,
// l currentCompositionLocalMap, Z startReusableNode, k createNode, j0 useNode, z skipping; X startRestartGroup,
// r() endRestartGroup (its d takes the restart block), S() startDefaults, q endDefaults, x defaultsInvalid, j consume
// (a composition local's current value); Composer's own names too (startRestartGroup ... consume), for bodies that
// call them on the composer they cast. r_2.of(composer) wraps the runtime's composer where a decompiled composable
// is called from the runtime.
@file:OptIn(InternalComposeApi::class)

package androidx.compose.runtime

interface r_2 : m_2 {
    fun N(flags: Int, parametersChanged: Boolean): Boolean = parametersChanged || !composer.skipping

    fun Q() = composer.skipToGroupEnd()

    fun skipToGroupEnd() = composer.skipToGroupEnd()

    fun K(): Any? = composer.rememberedValue().let { if (it === Composer.Empty) l_2.a else it }

    fun g0(value: Any?) = composer.updateRememberedValue(value)

    fun h(value: Any?): Boolean = composer.changed(value)

    fun f(value: Any?): Boolean = composer.changed(value)

    fun g(value: Boolean): Boolean = composer.changed(value)

    fun W(key: Int) = composer.startReplaceableGroup(key)

    fun p(isNode: Boolean) = if (isNode) composer.endNode() else composer.endReplaceableGroup()

    val S: Boolean
        get() = composer.inserting

    val T_3: Long
        get() = composer.compoundKeyHash.toLong()

    fun l(): q0_2 = q0_2.of(composer.currentCompositionLocalMap)

    fun Z() = composer.startReusableNode()

    fun <T> k(factory: () -> T) = composer.createNode(factory)

    fun j0() = composer.useNode()

    fun z(): Boolean = composer.skipping

    fun X(key: Int) {
        composer.startRestartGroup(key)
    }

    fun r(): RestartScope? = composer.endRestartGroup()?.let { RestartScope(it) }

    fun S() = composer.startDefaults()

    fun q() = composer.endDefaults()

    fun x(): Boolean = composer.defaultsInvalid

    fun <T> j(local: CompositionLocal<T>): T = composer.consume(local)

    // Composer's own names, for the decompiled bodies that call them on the composer they cast (ComposerImpl)
    fun startRestartGroup(key: Int) {
        composer.startRestartGroup(key)
    }

    fun endRestartGroup(): RestartScope? = r()

    fun changed(value: Any?): Boolean = composer.changed(value)

    fun changedInstance(value: Any?): Boolean = composer.changedInstance(value)

    fun rememberedValue(): Any? = composer.rememberedValue()

    fun updateRememberedValue(value: Any?) = composer.updateRememberedValue(value)

    fun startDefaults() = composer.startDefaults()

    fun endDefaults() = composer.endDefaults()

    val defaultsInvalid: Boolean
        get() = composer.defaultsInvalid

    fun <T> consume(local: CompositionLocal<T>): T = composer.consume(local)

    /** The restart scope of a group ended by r(): d is the block that reruns the composable with a composer (any result). */
    class RestartScope(private val scope: ScopeUpdateScope) {
        var d: ((m_2, Int) -> Any?)? = null
            set(block) {
                field = block
                if (block != null) {
                    scope.updateScope { composer, changed -> block(of(composer), changed) }
                }
            }

        /** d(): the scope invalidated (RecomposeScope.invalidate), so its group composes again. */
        fun d() {
            (scope as? RecomposeScope)?.invalidate()
        }
    }

    private class Wrapper(override val composer: Composer) : r_2

    companion object {
        @JvmStatic
        fun of(composer: Composer): r_2 = Wrapper(composer)
    }
}
