package callbacks

import app.editor.DiskCacheEditor
import cache.LruDiskCache
import java.io.IOException

/** A disk-cache edit's write error (kind 6): the editor is detached from its entry, under the cache's lock. */
class EditorCallback(@JvmField val kind: Int, @JvmField val cache: LruDiskCache, @JvmField val editor: DiskCacheEditor) :
    (IOException) -> Unit {

    override fun invoke(error: IOException) {
        synchronized(cache) {
            editor.detach()
        }
    }
}
