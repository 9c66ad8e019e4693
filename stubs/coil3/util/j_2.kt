// Stand-in: Coil 3's LimitedFileDescriptorHardwareBitmapService (API 26 and 27, where each hardware bitmap holds a
// file descriptor) under the minified name coil3.util.j_2: on the main thread only sizes of at least 100 px either
// way; on a worker thread only while the process has fewer than 800 file descriptors open.
package coil3.util

import coil3.size.Dimension
import java.io.File

class j_2 : e_2 {
    override fun a(size: W6.h): Boolean {
        val width = size.a
        val height = size.b
        return (width !is Dimension.Pixels || width.px >= 100) && (height !is Dimension.Pixels || height.px >= 100)
    }

    override fun b(): Boolean = (File("/proc/self/fd").list()?.size ?: 0) < 800
}
