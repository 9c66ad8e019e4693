// Stand-in: the app's logger facade under the invented name logging.Logger3 (Timber, used directly
// or through `instance` / `logger`). Hands every call to the real Timber.
package logging

import timber.log.Timber

object Logger3 {
    @JvmStatic
    val instance: Logger3 get() = this

    @JvmStatic
    val logger: Logger3 get() = this

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun log(message: String?) = Timber.d(message)

    @JvmStatic
    fun debug(message: String?) = Timber.d(message)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    /** The tag of the next message only, as Timber.tag. */
    @JvmStatic
    fun tag(tag: String): Logger3 {
        Timber.tag(tag)
        return this
    }
}
