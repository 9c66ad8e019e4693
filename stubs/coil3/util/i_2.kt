// Stand-in: Coil's utility helpers under their minified name coil3.util.i_2: i a read-only copy of a map
// (toImmutableMap), c two ints packed in one Long (first in the high half, as a decoded size's width and height),
// e creates an empty file (and its parent folders) when it does not exist yet (createFile).
package coil3.util

object i_2 {
    @JvmStatic
    fun <K, V> i(map: Map<K, V>): Map<K, V> = map.toMap()

    @JvmStatic
    fun c(first: Int, second: Int): Long = (first.toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)

    @JvmStatic
    fun e(fileSystem: okio.FileSystem, file: okio.Path) {
        if (!fileSystem.exists(file)) {
            file.parent?.let { fileSystem.createDirectories(it) }
            fileSystem.write(file) {}
        }
    }
}
