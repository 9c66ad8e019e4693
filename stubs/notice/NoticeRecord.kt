// Stand-in for a minified library name: a queued notice (its callback, held weakly, and its duration) under the
// invented name notice.NoticeRecord.
package notice

import java.lang.ref.WeakReference

class NoticeRecord(callback: NoticeCallback, @JvmField var duration: Int) {
    @JvmField
    val callback: WeakReference<NoticeCallback> = WeakReference(callback)

    @JvmField
    var paused: Boolean = false
}
