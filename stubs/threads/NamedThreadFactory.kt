// Stand-in for a minified library name: OkHttp's threadFactory(name, daemon) under the invented name
// threads.NamedThreadFactory.
package threads

import java.util.concurrent.ThreadFactory

class NamedThreadFactory(private val name: String, private val daemon: Boolean) : ThreadFactory {
    override fun newThread(runnable: Runnable): Thread = Thread(runnable, name).apply { isDaemon = daemon }
}
