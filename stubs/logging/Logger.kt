// Stand-in: the app's logger facade under the invented name logging.Logger (Timber's tree, used
// directly or through `instance` / `tree`). Hands every call to the real Timber.
package logging

import timber.log.Timber

object Logger {
    @JvmStatic
    val instance: Logger get() = this

    @JvmStatic
    val tree: Logger get() = this

    @JvmStatic
    fun d(message: String?) = Timber.d(message)

    @JvmStatic
    fun e(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun error(throwable: Throwable?) = Timber.e(throwable)

    @JvmStatic
    fun info(message: String?) = Timber.i(message)

    @JvmStatic
    fun log(message: String?) = Timber.d(message)
}
