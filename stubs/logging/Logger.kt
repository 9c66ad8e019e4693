// Stand-in: the app's logger facade under the invented names logging.Logger and logging.Logger3 (Timber's
// tree, used directly or through `instance` / `tree` / `logger`). Hands every call to the real Timber.
package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    val tree: Logger get() = this

    @JvmStatic
    val logger: Logger get() = this

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    /** A message formatted with its arguments, as Timber.d(format, args). */
    @JvmStatic
    fun d(format: String?, vararg args: Any?) = Timber.d(format, *args)

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    /** The tag of the next message only, as Timber.tag. */
    @JvmStatic
    fun tag(tag: String): Logger {
        Timber.tag(tag)
        return this
    }
}
