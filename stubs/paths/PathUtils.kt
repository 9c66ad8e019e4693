// Stand-in for a minified library name: okio's path helpers (the default separator, and a path from its text) under
// the invented name paths.PathUtils.
package paths

import bytes.FileHandle
import okio.Buffer
import okio.Path.Companion.toPath

object PathUtils {
    @JvmField
    val DEFAULT_SEPARATOR: String = okio.Path.DIRECTORY_SEPARATOR

    /** The path written in the buffer (the buffer is read to its end); normalize resolves "." and "..". */
    @JvmStatic
    fun toPath(buffer: Buffer, normalize: Boolean): FileHandle = FileHandle(buffer.readUtf8().toPath(normalize))
}
