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

    /** Compose's Path.addRect, on the m_2 wrapper. */
    @JvmStatic
    fun addRect(path: androidx.compose.ui.graphics.m_2, rect: androidx.compose.ui.geometry.Rect) = path.path.addRect(rect)

    /** Compose's Path.addRoundRect, on the m_2 wrapper. */
    @JvmStatic
    fun addRoundRect(path: androidx.compose.ui.graphics.m_2, rect: androidx.compose.ui.geometry.RoundRect) =
        path.path.addRoundRect(rect)

    /** Compose's Path.addPath, on the m_2 wrapper. */
    @JvmStatic
    fun addPath(path: androidx.compose.ui.graphics.m_2, other: androidx.compose.ui.graphics.Path) =
        path.path.addPath(other)
}
