// Stand-in: a source that observers register with, under the word-package name listeners.ListenerSource.
package listeners

interface ListenerSource {
    fun register(observer: Any)
}
