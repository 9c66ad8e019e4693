package loggers

import timber.log.Timber

/**
 * The tree that writes the app's log (network calls included) to logcat, made on first use.
 */
object NetworkLoggerProvider {
    @JvmField
    val instance: Lazy<Timber.Tree> = lazy { Timber.DebugTree() }
}
