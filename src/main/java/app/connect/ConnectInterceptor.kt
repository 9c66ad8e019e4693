/*
 * Turns a chain's call into an exchange over a connection from the call's finder, then proceeds
 * through a copy of the chain. The call's flags are checked and later set under the call's lock. A
 * call that already passed here therefore fails check(!call.l) on a second pass.
 */
package app.connect

import Lc.F_2
import Lc.G_2
import Lc.Z_2
import Pc.h
import Qc.c_2
import Qc.e_2
import Rc.g_2
import Sc.q_2
import java.io.IOException

/** Opens a connection to the target server and proceeds to the next interceptor. */
object ConnectInterceptor : G_2 {
    override fun intercept(chain: F_2): Z_2 {
        val realChain = chain as e_2
        val call = realChain.a
        synchronized(call) {
            check(call.m) { "released" }
            check(!call.l)
            check(!call.k)
        }
        val finder = call.g!!
        val connection = finder.a()
        val client = call.a
        val readTimeout = realChain.g
        val socket = connection.f
        val source = connection.i
        val sink = connection.j
        val multiplexed = connection.l
        val codec: c_2
        // A non-null connection.l selects q_2. Otherwise the socket and source take realChain.g
        // and the sink takes realChain.h.
        if (multiplexed != null) {
            codec = q_2(client, connection, realChain, multiplexed)
        } else {
            socket.soTimeout = readTimeout
            source.timeout().g(readTimeout.toLong())
            sink.timeout().g(realChain.h.toLong())
            codec = g_2(client, connection, source, sink)
        }
        val exchange = h(call, finder, codec)
        call.j = exchange
        call.o = exchange
        synchronized(call) {
            call.k = true
            call.l = true
        }
        // The exchange is already stored on the call when a cancelled call throws here.
        if (call.n) {
            throw IOException("Canceled")
        }
        return e_2.a(realChain, 0, exchange, null, 61).proceed(realChain.e)
    }
}
