// Stand-in for the measurement client behind Firebase Analytics (analytics stand-in): runs the tasks handed to it
// and keeps the logged events, the user id, the default event parameters and the collection switch in memory.
package com.google.android.gms.internal.measurement

import android.os.Bundle

class m0_2 {
    /** A logged event: its name and parameters. */
    class Event(val name: String, val params: Bundle?)

    val events: MutableList<Event> = mutableListOf()
    var userId: String? = null
    var defaultParameters: Bundle? = null
    var collectionEnabled: Boolean = false

    /** Runs a measurement task. */
    fun b(task: Runnable) = synchronized(this) { task.run() }

    fun logEvent(name: String, params: Bundle?) = synchronized(this) {
        if (collectionEnabled) events.add(Event(name, params))
    }
}
