// Stand-in: Coil's file image source under the minified name coil3.decode.o_2: the ImageSource of a file in a file
// system (its disk-cache key and the snapshot it closes with it), made by Coil's own ImageSource(file, ...) and held
// as [source] (ImageSource is sealed in Coil, so this can't implement it).
package coil3.decode

import okio.FileSystem
import okio.Path

class o_2(file: Path, fileSystem: FileSystem, diskCacheKey: String?, closeable: AutoCloseable?) {
    val source: ImageSource = ImageSource(file, fileSystem, diskCacheKey, closeable)
}
