package http

import app.core.MultiTypeHolder
import java.io.IOException
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.Request
import okhttp3.Response

/**
 * An asynchronous call waiting in or run by the dispatcher (MultiTypeHolder's call queues): the call, the callback
 * that hears its outcome, and the shared count of running calls to the call's host. Running it executes the request
 * and then tells the dispatcher the call is finished.
 */
class QueuedCall(@JvmField val call: QueuedRealCall, @JvmField val callback: CallCallback) : Runnable {

    @JvmField
    var hostCallCount: AtomicInteger = AtomicInteger(0)

    override fun run() {
        try {
            val response = call.delegate.execute()
            callback.onResponse(call, response)
        } catch (e: IOException) {
            callback.onFailure(call, call.failWith(e))
        } finally {
            call.client.dispatcher.finishAsyncCall(this)
        }
    }
}

/** The client side of a call: the dispatcher that queues it. */
class QueuedClient(@JvmField val dispatcher: MultiTypeHolder)

/** A call of the client: its request and the OkHttp call that sends it. */
class QueuedRealCall(
    @JvmField val client: QueuedClient,
    @JvmField val request: Request,
    @JvmField val delegate: okhttp3.Call,
) {
    /** The call ends with this error: a pending send is cancelled, and the error is handed on. */
    fun failWith(error: IOException): IOException {
        delegate.cancel()
        return error
    }
}

/** Hears how a queued call ended. */
interface CallCallback {
    fun onFailure(call: QueuedRealCall, error: IOException)

    fun onResponse(call: QueuedRealCall, response: Response)
}
