// Stand-in (VK's tracer): the id of the tracer's current session, under the name DispatchRunnable reads: a random
// uuid made once per process.
package app.dispatch2

import java.util.UUID

object TracerSession {
    @JvmField
    val uuid: String = UUID.randomUUID().toString()
}
