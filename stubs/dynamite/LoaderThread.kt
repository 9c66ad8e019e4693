// Stand-in for a minified library name: Play services' DynamiteModule loader thread (a daemon thread that only holds
// a class loader) under the invented name dynamite.LoaderThread.
package dynamite

class LoaderThread(group: ThreadGroup?, name: String) : Thread(group, name) {
    init {
        isDaemon = true
    }

    override fun run() {
        synchronized(this) {
            try {
                (this as Object).wait()
            } catch (e: InterruptedException) {
            }
        }
    }
}
