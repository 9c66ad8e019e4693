// Stand-in for a minified library name: emoji2's TypefaceEmojiRasterizer/EmojiMetadata (one emoji's entry in the
// font's metadata table) under the invented name emoji.EmojiMetadataEntry. glyphFlags caches whether the system
// paint draws the emoji (low two bits) and whether it is excluded (bit 0b100).
package emoji;

import java.nio.ByteBuffer;

public class EmojiMetadataEntry {
    public int glyphFlags;
    public boolean isDefaultEmoji;
    private final MetadataTableView table;

    public EmojiMetadataEntry(ByteBuffer buffer, int position, boolean isDefaultEmoji) {
        this.table = new MetadataTableView(buffer, position);
        this.isDefaultEmoji = isDefaultEmoji;
    }

    /** The flatbuffer table of this emoji in the metadata. */
    public MetadataTableView metadataTable() {
        return table;
    }

    /** Marks the emoji as one the processor leaves as text. */
    public void setExclusion(boolean exclusion) {
        glyphFlags = exclusion ? (glyphFlags | 0b100) : (glyphFlags & ~0b100);
    }

    /** A flatbuffer table: its buffer, where it starts, and the offset of each field from its vtable. */
    public static class MetadataTableView {
        public final Object buffer;
        public final int position;

        public MetadataTableView(ByteBuffer buffer, int position) {
            this.buffer = buffer;
            this.position = position;
        }

        /** The offset of the field at vtableOffset, 0 when the table lacks it. */
        public int offset(int vtableOffset) {
            ByteBuffer bytes = (ByteBuffer) buffer;
            if (bytes == null || position < 4 || position > bytes.limit() - 4) return 0;
            int vtable = position - bytes.getInt(position);
            if (vtable < 0 || vtable + 2 > bytes.limit()) return 0;
            int vtableSize = bytes.getShort(vtable);
            return vtableOffset < vtableSize ? bytes.getShort(vtable + vtableOffset) : 0;
        }
    }
}
