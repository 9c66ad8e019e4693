// Stand-in for a minified library name: emoji2's EmojiProcessor.EmojiProcessCallback (told of each emoji found;
// false stops the scan) under the invented name emoji.SegmentCallback.
package emoji

interface SegmentCallback {
    fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadataEntry): Boolean

    fun getResult(): Any?
}
