// Stand-in: Koin's AndroidLogger under the minified name Sd.a_2: writes Koin's messages to logcat under "[Koin]".
package Sd

import android.util.Log
import org.koin.core.logger.Level

class a_2(@Suppress("UNUSED_PARAMETER") kind: Int) : Md.d_2() {
    override fun display(level: Level, msg: String) {
        when (level) {
            Level.DEBUG -> Log.d(TAG, msg)
            Level.INFO -> Log.i(TAG, msg)
            Level.WARNING -> Log.w(TAG, msg)
            Level.ERROR -> Log.e(TAG, msg)
            else -> Log.e(TAG, msg)
        }
    }

    private companion object {
        const val TAG = "[Koin]"
    }
}
