// Stand-in: R8's small task under the word-package name actions.ActionTask; kind 13 is the observer a
// callbacks.CallbackHolder registers: it runs the holder's callback.
package actions

import callbacks.CallbackHolder

class ActionTask(@JvmField val kind: Int, @JvmField val target: Any) : Runnable {
    override fun run() {
        (target as CallbackHolder).callback?.run()
    }
}
