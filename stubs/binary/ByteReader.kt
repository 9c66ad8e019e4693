// Stand-in for a minified library name: a big-endian reader of numbers from a byte array under the invented name
// binary.ByteReader.
package binary

object ByteReader {
    @JvmStatic
    fun readLong(bytes: ByteArray, offset: Int): Long {
        var value = 0L
        for (i in 0 until 8) value = (value shl 8) or (bytes[offset + i].toLong() and 0xff)
        return value
    }
}
