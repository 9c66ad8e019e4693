// Stand-in: okio's zip opener (okio.internal's openZip) under the minified name hd.b_2: e(zipPath, fileSystem,
// predicate) is the zip file as a read-only file system (okio's FileSystem.openZip). The entry predicate is not
// applied: okio's public opener takes none.
package hd

import okio.FileSystem
import okio.Path
import okio.openZip

object b_2 {
    @JvmStatic
    fun e(zipPath: Path, fileSystem: FileSystem, @Suppress("UNUSED_PARAMETER") predicate: (Path) -> Boolean): FileSystem =
        fileSystem.openZip(zipPath)
}
