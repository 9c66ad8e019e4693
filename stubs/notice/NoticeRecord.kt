// Stand-in for a minified library name: a queued notice (its callback, held weakly, and its duration) under the
// invented name notice.NoticeRecord; callbackRef is the same reference as callback.
package notice

import java.lang.ref.WeakReference

class NoticeRecord(callback: NoticeCallback?, @JvmField var duration: Int) {
    /** The record as the bar's show call makes it: duration first. */
    constructor(duration: Int, callback: NoticeCallback?) : this(callback, duration)

    @JvmField
    val callback: WeakReference<NoticeCallback?> = WeakReference(callback)

    @JvmField
    val callbackRef: WeakReference<NoticeCallback?> = this.callback

    @JvmField
    var paused: Boolean = false
}
