// Stand-in for minified library names: okio's types under the invented package bytes (R8 renamed them): Buffer,
// BufferedSource and ByteString; FileHandle is okio's Path as R8 left it (with its separator).
package bytes

typealias Buffer = okio.Buffer

typealias BufferedSource = okio.BufferedSource

typealias ByteString = okio.ByteString

/** A file-system path (okio's Path) and the platform's separator. */
class FileHandle(@JvmField val path: okio.Path) {
    override fun toString(): String = path.toString()

    override fun equals(other: Any?): Boolean = other is FileHandle && other.path == path

    override fun hashCode(): Int = path.hashCode()

    companion object {
        @JvmField
        val SEPARATOR: String = okio.Path.DIRECTORY_SEPARATOR
    }
}
