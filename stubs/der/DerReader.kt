// Stand-in for a minified library name: okhttp-tls's DerReader (its internal class cannot be reached from here)
// under the invented name der.DerReader: reads DER elements (a header of tag and length, then the content) from an
// okio source. length() and constructed describe the element whose content is being read.
package der

import java.net.ProtocolException
import okio.BufferedSource

class DerReader(@JvmField val source: BufferedSource) {

    /** The type hints of the enclosing reads, innermost last. */
    @JvmField
    val typeHintStack: MutableList<Any?> = ArrayList()

    @JvmField
    var constructed: Boolean = false

    private var contentLength = -1L
    private var peeked: DerHeader? = null

    /** The content length of the current element, -1 when its length is indefinite. */
    fun length(): Long = contentLength

    /** The next element's header without consuming it, or null at the end of the input. */
    fun peekHeader(): DerHeader? {
        if (peeked == null && !source.exhausted()) peeked = readHeader()
        return peeked
    }

    /** Consumes the next header: the following content belongs to that element. */
    fun readNextHeader(): DerHeader? {
        val header = peekHeader() ?: return null
        peeked = null
        constructed = header.constructed
        contentLength = header.length
        return header
    }

    private fun readHeader(): DerHeader {
        val first = source.readByte().toInt() and 0xff
        val tagClass = first and 0xc0
        val isConstructed = first and 0x20 == 0x20
        var tag = (first and 0x1f).toLong()
        if (tag == 0x1fL) {
            tag = 0
            while (true) {
                val b = source.readByte().toInt() and 0xff
                tag = (tag shl 7) or (b and 0x7f).toLong()
                if (b and 0x80 == 0) break
            }
        }
        val lengthByte = source.readByte().toInt() and 0xff
        val length = when {
            lengthByte == 0x80 -> -1L
            lengthByte and 0x80 == 0 -> lengthByte.toLong()
            else -> {
                val count = lengthByte and 0x7f
                if (count > 8) throw ProtocolException("length encoded with more than 8 bytes is not supported")
                var value = 0L
                repeat(count) { value = (value shl 8) or (source.readByte().toLong() and 0xff) }
                value
            }
        }
        return DerHeader(tagClass, tag, isConstructed, length)
    }

    override fun toString(): String = "DerReader(${typeHintStack.size} enclosing)"
}

/** A DER element's header: class, tag, whether it holds elements, and its content length (-1 if indefinite). */
data class DerHeader(val tagClass: Int, val tag: Long, val constructed: Boolean, val length: Long)
