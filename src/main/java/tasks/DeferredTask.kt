package tasks

import app.editor.DiskCacheEditor

/**
 * The queued write of a Crashlytics key set (kind 3): it clears the editor's pending mark, so the next change queues
 * a new write.
 */
class DeferredTask(@JvmField val kind: Int, @JvmField val editor: DiskCacheEditor) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        (editor.value as java.util.concurrent.atomic.AtomicReference<Any?>).set(null)
    }
}
