package cache

import app.editor.DiskCacheEditor
import java.io.IOException
import okio.Buffer
import okio.FileSystem
import okio.ForwardingSink
import okio.Path
import okio.Sink

/**
 * OkHttp's disk cache (DiskLruCache) as far as its editors reach it: where the files are, and the end of an edit.
 * A successful edit moves each written dirty file over its clean file; a failed one deletes the dirty files.
 */
class LruDiskCache(@JvmField val fileSystem: FileSystem, @JvmField val directory: Path, @JvmField val valueCount: Int = 2) {

    /** Whether files may be deleted while open (true on platforms that allow it). */
    @JvmField
    var civilizedFileDelete: Boolean = true

    @Synchronized
    fun completeEdit(editor: DiskCacheEditor, success: Boolean) {
        val entry = editor.target as CacheEntry
        check(entry.currentEditor == editor)
        for (i in 0 until valueCount) {
            val dirty = entry.dirtyFiles[i]
            if (success && !entry.zombie) {
                if (fileSystem.exists(dirty)) fileSystem.atomicMove(dirty, entry.cleanFiles[i])
            } else {
                fileSystem.delete(dirty, false)
            }
        }
        entry.currentEditor = null
        if (success && !entry.zombie) entry.readable = true
    }
}

/** One key of the cache: its clean and dirty files, whether it can be read, and the editor writing it. */
class CacheEntry(@JvmField val key: String, directory: Path, valueCount: Int = 2) {
    @JvmField
    val cleanFiles: List<Path> = (0 until valueCount).map { directory / "$key.$it" }

    @JvmField
    val dirtyFiles: List<Path> = (0 until valueCount).map { directory / "$key.$it.tmp" }

    @JvmField
    var readable: Boolean = false

    @JvmField
    var zombie: Boolean = false

    @JvmField
    var currentEditor: DiskCacheEditor? = null
}

/** A sink whose write errors are reported once to [onException] and then ignored (OkHttp's FaultHidingSink). */
class FaultHidingSink(delegate: Sink, private val onException: (IOException) -> Unit) : ForwardingSink(delegate) {
    private var hasErrors = false

    override fun write(source: Buffer, byteCount: Long) {
        if (hasErrors) {
            source.skip(byteCount)
            return
        }
        try {
            super.write(source, byteCount)
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun flush() {
        if (hasErrors) return
        try {
            super.flush()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }

    override fun close() {
        try {
            super.close()
        } catch (e: IOException) {
            hasErrors = true
            onException(e)
        }
    }
}
