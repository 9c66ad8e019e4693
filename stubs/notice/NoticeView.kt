// Stand-in for a minified library name: the notice bar's static main-thread handler (message 0 shows the notice
// given as obj, message 1 hides it with the event in arg1) under the invented name notice.NoticeView.
package notice

import android.os.Handler
import android.os.Looper

object NoticeView {
    /** The notices shown (message 0) and hidden (message 1) through the handler, in order. */
    @JvmField
    val events: MutableList<Pair<Int, Any?>> = java.util.Collections.synchronizedList(ArrayList())

    @JvmField
    val handler: Handler = Handler(Looper.getMainLooper()) { message ->
        when (message.what) {
            0, 1 -> {
                events.add(message.what to message.obj)
                true
            }
            else -> false
        }
    }
}
