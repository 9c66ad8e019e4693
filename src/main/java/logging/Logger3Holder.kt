package logging

import timber.log.Timber

/**
 * The app's log: the trees planted at start receive what the app logs.
 */
object Logger3Holder {
    @JvmField
    val logger = AppLogger()

    class AppLogger {
        fun plant(tree: Timber.Tree) = Timber.plant(tree)

        fun log(message: String) = Timber.d(message)
    }
}
