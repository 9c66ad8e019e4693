// Stand-in: Coil 3's DiskLruCache (internal there) under the minified name coil3.disk.e_2, as a small working class
// holding what an entry's editor reads: h the cache's lock, q its file system, its entries (a_2); a(cache, editor,
// success) completes an edit: the editor's entry is released and, when the edit failed, the files it wrote deleted.
package coil3.disk

import okio.FileSystem

class e_2(@JvmField val q: FileSystem) {
    @JvmField
    val h = Any()

    @JvmField
    val entries = ArrayList<a_2>()

    companion object {
        @JvmStatic
        fun a(cache: e_2, editor: Any, success: Boolean) {
            synchronized(cache.h) {
                val entry = cache.entries.firstOrNull { it.g === editor } ?: return
                if (!success) {
                    for (file in entry.d) cache.q.delete(file, mustExist = false)
                }
                entry.g = null
            }
        }
    }
}
