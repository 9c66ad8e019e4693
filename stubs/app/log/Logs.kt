// Stand-in: Timber's tagged logging under the word-package name app.log.Logs: tag(tag).debug(message) is
// Timber.tag(tag).d(message) (the API logging interceptor's lines).
package app.log

import timber.log.Timber

object Logs {
    @JvmStatic
    fun tag(tag: String): TaggedLog = TaggedLog(tag)

    class TaggedLog(private val tag: String) {
        fun debug(message: String?) {
            Timber.tag(tag).d(message)
        }
    }
}
