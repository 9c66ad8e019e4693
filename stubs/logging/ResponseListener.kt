// Stand-in (VK's tracer): the listener told each upload answer (its content type and text), under the name
// logging.ResponseListener.
package logging

fun interface ResponseListener {
    fun onResponse(contentType: String?, body: String)
}
