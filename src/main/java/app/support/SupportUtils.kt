package app.support

import android.util.Log

/** Small helpers of the support screens' code: logging. */
object SupportUtils {
    /** An error line in the log under [tag]. */
    @JvmStatic
    fun logError(tag: String, message: String) {
        Log.e(tag, message)
    }
}
