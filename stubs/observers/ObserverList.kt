// Stand-in: a working list of observers under the word-package name observers.ObserverList: register adds one
// (once), notifyObservers runs each registered Runnable.
package observers

import listeners.ListenerSource
import java.util.concurrent.CopyOnWriteArrayList

open class ObserverList : ListenerSource {
    private val observers = CopyOnWriteArrayList<Any>()

    override fun register(observer: Any) {
        observers.addIfAbsent(observer)
    }

    fun notifyObservers() {
        for (observer in observers) (observer as? Runnable)?.run()
    }
}
