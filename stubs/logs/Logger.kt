// Stand-in (Facebook SDK, not served): its Logger (log lines tagged by behaviour) under the word-package name
// logs.Logger. log(level, tag, format, args) writes the formatted line to the Android log at debug level.
package logs

import android.util.Log
import sdk.Level

object Logger {
    @JvmStatic
    fun log(level: Level, tag: String, format: String, vararg args: Any?) {
        Log.d(tag, "[$level] " + String.format(format, *args))
    }
}
