// Stand-in for a minified library name: okhttp-tls's BasicDerAdapter (one DER element: its class and tag, the codec of
// its content) under the invented name asn1.BasicAdapter. It is a json.ItemAdapter (the DER adapter as the list codec
// task_close.DispatchingAdapter reads it); writing goes to an encoding.DerWriter.
package asn1

import encoding.DerWriter
import json.Adapter
import json.ItemAdapter
import json.JsonReader
import okio.Buffer
import output.JsonWriter

class BasicAdapter(
    @JvmField val name: String,
    @JvmField val tagClass: Int,
    @JvmField val tag: Long,
    @JvmField val codec: Adapter,
    @JvmField val isOptional: Boolean,
    @JvmField val defaultValue: Any?,
    @JvmField val typeHint: Boolean,
) : ItemAdapter {

    /** The element's content, read by the codec (the reader is positioned at the content). */
    override fun read(reader: JsonReader): Any? = codec.readList(reader)

    /** Writes the header (class, constructed bit, tag, length) and then the content the codec writes. */
    override fun write(writer: JsonWriter, value: Any?) {
        if (isOptional && value == defaultValue) return
        val out = writer as DerWriter
        val content = Buffer()
        val inner = DerWriter(content)
        codec.writeList(inner, value)
        out.constructed = true
        val sink = out.sink()
        val constructedBit = if (inner.constructed) 0x20 else 0
        if (tag < 31) {
            sink.writeByte(tagClass or constructedBit or tag.toInt())
        } else {
            sink.writeByte(tagClass or constructedBit or 0x1f)
            for (shift in (63 - java.lang.Long.numberOfLeadingZeros(tag)) / 7 * 7 downTo 0 step 7) {
                val last = if (shift == 0) 0 else 0x80
                sink.writeByte(((tag ushr shift) and 0x7f).toInt() or last)
            }
        }
        val length = content.size
        if (length < 128) {
            sink.writeByte(length.toInt())
        } else {
            val byteCount = (71 - java.lang.Long.numberOfLeadingZeros(length)) / 8
            sink.writeByte(0x80 or byteCount)
            for (shift in (byteCount - 1) * 8 downTo 0 step 8) {
                sink.writeByte(((length ushr shift) and 0xff).toInt())
            }
        }
        sink.writeAll(content)
    }
}
