// Stand-in: the Centrifugo client library's message listener under its minified name b5.g_2, built
// from two callbacks: the data (JSON text) of a message on a subscribed channel, and an error.
package b5

import realtime.CentrifugeClient

class g_2(
    private val onMessage: (String) -> Unit,
    private val onError: (Throwable) -> Unit,
) : CentrifugeClient.MessageListener {

    override fun onMessage(channel: String, data: String) {
        try {
            onMessage.invoke(data)
        } catch (e: Exception) {
            onError.invoke(e)
        }
    }

    /**
     * Its role as Koin's instance registry (InstanceRegistry.resolveInstance; MultiTypeHolder kind 23 looks in it):
     * the instance of clazz under qualifier in the context's scope, or null.
     */
    fun t(
        qualifier: org.koin.core.qualifier.Qualifier?,
        clazz: kotlin.reflect.KClass<*>,
        scopeQualifier: org.koin.core.qualifier.Qualifier,
        context: K9.c_2,
    ): Any? = context.c.getOrNull<Any>(clazz, qualifier) { context.f ?: org.koin.core.parameter.ParametersHolder() }
    /** The context SwitchedSupplier kind 4 (Coil's memory-cache size) reads; a message listener has none. */
    val b: Any? get() = null
}
