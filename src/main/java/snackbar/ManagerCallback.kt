package snackbar

import android.os.Handler
import android.os.Message
import app.core.MultiTypeHolder
import notice.NoticeRecord

/**
 * The main-thread callback of the bar managers (MultiTypeHolder kinds 10 and 21): message 0 is a record's timeout,
 * which hides the record (event 2, "timeout") while it is the current or the next one.
 */
class ManagerCallback(@JvmField val kind: Int, @JvmField val manager: MultiTypeHolder) : Handler.Callback {

    override fun handleMessage(message: Message): Boolean {
        if (message.what != 0) return false
        synchronized(manager.primary!!) {
            when (kind) {
                0 -> {
                    val record = message.obj as SnackbarRecord
                    if (manager.tertiary === record || manager.quaternary === record) {
                        manager.dismissRecord(record, 2)
                    }
                }
                else -> {
                    val record = message.obj as NoticeRecord
                    if (manager.tertiary === record || manager.quaternary === record) {
                        MultiTypeHolder.postCallbackMessage(record, 2)
                    }
                }
            }
        }
        return true
    }
}
