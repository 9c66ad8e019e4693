// Stand-in for a minified library name: emoji2's MetadataList as read from the font's "meta" table (a flatbuffer)
// under the invented name fonts.FontTable: its buffer, where the table and its data start, and the emoji count.
package fonts

class FontTable {
    @JvmField
    var buffer: Any? = null

    @JvmField
    var tableStart: Int = 0

    @JvmField
    var dataStart: Int = 0

    @JvmField
    var entryCount: Int = 0
}
