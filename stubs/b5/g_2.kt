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

    /** The context SwitchedSupplier kind 4 (Coil's memory-cache size) reads; a message listener has none. */
    val b: Any? get() = null
}
