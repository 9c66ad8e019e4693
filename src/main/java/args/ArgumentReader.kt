package args

import android.os.Bundle

/**
 * One for the app: each screen hands it the arguments it was opened with (an activity's intent extras, a
 * fragment's arguments) at the end of its onCreate, and the latest ones stay readable.
 */
class ArgumentReader {
    var arguments: Bundle? = null
        private set

    fun read(bundle: Bundle?) {
        arguments = bundle
    }
}
