// Stand-in: R8's holder of a deferred registration under the word-package name callbacks.CallbackHolder: target is
// the source to observe (a listeners.ListenerSource), callback what runs when it notifies.
package callbacks

class CallbackHolder(@JvmField val target: Any, @JvmField val callback: Runnable? = null)
