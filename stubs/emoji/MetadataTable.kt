// Stand-in for a minified library name: a flatbuffer table of emoji2's metadata (MetadataList or MetadataItem) under
// the invented name emoji.MetadataTable: its buffer, its position, and fieldOffset (the offset of a field from the
// table's vtable, 0 when the table lacks it).
package emoji

import java.nio.ByteBuffer

open class MetadataTable(@JvmField val buffer: Any?, @JvmField val position: Int) {
    fun fieldOffset(vtableOffset: Int): Int {
        val bytes = buffer as ByteBuffer? ?: return 0
        val vtable = position - bytes.getInt(position)
        val vtableSize = bytes.getShort(vtable).toInt()
        return if (vtableOffset < vtableSize) bytes.getShort(vtable + vtableOffset).toInt() else 0
    }
}
