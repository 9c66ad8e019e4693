// Stand-in: Timber's Tree under the word-package name logs.LogTree, with the two calls the app makes (d with a
// message, e with an error); hands both to the Timber tree it wraps.
package logs

import timber.log.Timber

class LogTree(private val tree: Timber.Tree) {

    fun d(message: String) {
        tree.d(message)
    }

    fun e(error: Throwable) {
        tree.e(error)
    }
}
