package emojitree

import android.util.SparseArray
import app.core.MultiTypeHolder
import emoji.MetadataTable
import java.nio.ByteBuffer

/**
 * One emoji of emoji2's metadata repository (MultiTypeHolder kind 29, whose primary is the metadata list): entry()
 * is its item table, the index-th element of the list's item vector (field 6).
 */
class EmojiGlyph(@JvmField val index: Int, @JvmField val repository: MultiTypeHolder) {
    fun entry(): MetadataTable {
        val list = repository.primary as MetadataTable
        val bytes = list.buffer as ByteBuffer
        val vectorField = list.fieldOffset(6) + list.position
        val vectorStart = bytes.getInt(vectorField) + vectorField + 4
        val element = vectorStart + index * 4
        return MetadataTable(bytes, bytes.getInt(element) + element)
    }
}

/** A node of the code-point trie: its children by code point and the glyph a path ends in. */
class CodepointNode(capacity: Int) {
    @JvmField
    val children = SparseArray<CodepointNode>(capacity)

    @JvmField
    var glyph: EmojiGlyph? = null

    /** Adds the glyph's code points from start to end (the code point vector is field 16 of its item). */
    fun put(glyph: EmojiGlyph, start: Int, end: Int) {
        val entry = glyph.entry()
        val bytes = entry.buffer as ByteBuffer
        val vectorField = entry.fieldOffset(16) + entry.position
        val vectorStart = bytes.getInt(vectorField) + vectorField + 4
        val codePoint = bytes.getInt(vectorStart + start * 4)
        var node = children.get(codePoint)
        if (node == null) {
            node = CodepointNode(1)
            children.put(codePoint, node)
        }
        if (end > start) node.put(glyph, start + 1, end) else node.glyph = glyph
    }
}
