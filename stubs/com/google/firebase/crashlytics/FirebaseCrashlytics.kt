// Stand-in: Firebase Crashlytics (crash reporting) under the minified member names the app calls: a is its core
// (whose o.a runs a task on the reporter's worker), setUserId, c sets a custom key, b records a non-fatal error. Everything is
// kept in memory; nothing leaves the machine.
package com.google.firebase.crashlytics

class FirebaseCrashlytics {
    @JvmField
    val a = Core()

    fun setUserId(id: String) {
        a.o.a.a(E9.j_2(1, a, id))
    }

    fun c(key: String, value: String) {
        a.keys[key] = value
    }

    fun b(error: Throwable) {
        a.errors.add(error)
    }

    class Core {
        @Volatile
        var userId: String? = null
        val keys = java.util.concurrent.ConcurrentHashMap<String, String>()
        val errors: MutableList<Throwable> = java.util.Collections.synchronizedList(ArrayList())

        @JvmField
        val o = Workers()
    }

    class Workers {
        @JvmField
        val a = Worker()
    }

    /** The reporter's worker: runs each task in turn on one background thread. */
    class Worker {
        private val executor = java.util.concurrent.Executors.newSingleThreadExecutor { Thread(it, "crash-reporter").apply { isDaemon = true } }

        fun a(task: Runnable) {
            executor.execute(task)
        }
    }
}
