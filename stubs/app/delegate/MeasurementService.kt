// Stand-in: Play services measurement's service and its logger under the word name app.delegate.MeasurementService:
// logger.error.log(appId, error, message) writes an error line; checkInitialized(logger) requires one.
package app.delegate

import android.util.Log

open class MeasurementService(@JvmField val logger: Logger) {

    class Logger(private val tag: String) {
        @JvmField
        val error: Channel = Channel(tag)
    }

    class Channel(private val tag: String) {
        fun log(appId: Any?, error: Throwable?, message: String) {
            Log.e(tag, "$message: $appId", error)
        }
    }

    companion object {
        @JvmStatic
        fun checkInitialized(logger: Logger?) {
            if (logger == null) throw IllegalStateException("Component not created")
        }
    }
}
