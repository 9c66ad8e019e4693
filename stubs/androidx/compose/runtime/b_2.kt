// Stand-in: Compose's runtime helpers under the minified name androidx.compose.runtime.b_2: w(setter, composer, value)
// is Updater.set (applies the value to the node being emitted when it is new or changed), z(flags) updateChangedFlags,
// m a coroutine scope of the composition (the scope rememberCoroutineScope keeps; its callers remember it), f LaunchedEffect, k collectAsState (an a1_2; these two through composables.RuntimeCalls),
// s mutableStateOf, t a CompositionLocal's value in a composition-local map (CompositionLocalMap.get),
// a CompositionLocalProvider, c DisposableEffect, l(stateFlow, composer) collectAsState of a StateFlow.
package androidx.compose.runtime

object b_2 {
    @JvmStatic
    fun <N, V> w(setter: N.(V) -> Unit, composer: m_2, value: V) {
        Updater<N>(composer.composer).set(value, setter)
    }

    /** mutableStateOf: a snapshot state holding [value]. */
    @JvmStatic
    fun <T> s(value: T): MutableState<T> = mutableStateOf(value)

    /** updateChangedFlags: the changed bits a restarted composable passes on to itself. */
    @JvmStatic
    fun z(flags: Int): Int = composables.ChangedFlags.update(flags)

    /** rememberCoroutineScope: the composition's coroutine scope. */
    @JvmStatic
    @OptIn(InternalComposeApi::class)
    fun m(composer: m_2): kotlinx.coroutines.v_2 = composer.composer.applyCoroutineContext.let { context ->
        object : kotlinx.coroutines.v_2, kotlinx.coroutines.CoroutineScope by kotlinx.coroutines.CoroutineScope(context + kotlinx.coroutines.Job(context[kotlinx.coroutines.Job])) {}
    }

    /** LaunchedEffect(key, effect): runs the suspend effect while the key stays the same. */
    @JvmStatic
    fun f(effect: Any, composer: m_2, key: Any?) {
        composables.RuntimeCalls.launched(effect, composer, key)
    }

    /** collectAsState: the flow's latest value (initially [initial]) as a State. */
    @JvmStatic
    fun <T> k(
        flow: kotlinx.coroutines.flow.Flow<T>,
        initial: T,
        context: kotlin.coroutines.CoroutineContext?,
        composer: m_2,
        changed: Int,
        defaults: Int
    ): a1_2<T> = a1_2.of(composables.RuntimeCalls.collected(flow, initial, context, composer))

    /** The value of [local] in the composition-local map [map]. */
    @JvmStatic
    fun <T> t(map: q0_2, local: CompositionLocal<T>): T = map.map[local]

    /** CompositionLocalProvider(value, content): the content (a composable lambda) with the value provided. */
    @JvmStatic
    fun a(value: ProvidedValue<*>, content: Any, composer: m_2, changed: Int) {
        composables.invokeComposable(composer, 0) {
            CompositionLocalProvider(value) {
                @Suppress("UNCHECKED_CAST")
                (content as @Composable () -> Unit)()
            }
        }
    }

    /** DisposableEffect(key, effect): the effect (of the DisposableEffectScope) runs again when the key changes. */
    @JvmStatic
    fun c(key: Any?, effect: Function1<Any?, Any?>, composer: m_2) {
        composables.invokeComposable(composer, 0) {
            DisposableEffect(key) { effect(this) as DisposableEffectResult }
        }
    }

    @JvmStatic
    fun <T> l(flow: kotlinx.coroutines.flow.StateFlow<T>, composer: m_2): State<T> =
        composables.RuntimeCalls.collected(flow, flow.value, kotlin.coroutines.EmptyCoroutineContext, composer)
}
