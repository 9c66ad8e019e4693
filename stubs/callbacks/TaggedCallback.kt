// Stand-in for a minified library name: emoji2's EmojiProcessor.MarkExclusionCallback (R8 merged it with other
// callbacks under one class; kind 6 is this one): an emoji whose text equals the exclusion is marked excluded and
// the scan stops.
package callbacks

import emoji.EmojiMetadataEntry
import emoji.SegmentCallback

class TaggedCallback(@JvmField val text: String?, @JvmField val kind: Int) : SegmentCallback {

    override fun handleEmoji(charSequence: CharSequence, start: Int, end: Int, metadata: EmojiMetadataEntry): Boolean {
        if (charSequence.subSequence(start, end).toString() == text) {
            metadata.setExclusion(true)
            return false
        }
        return true
    }

    override fun getResult(): Any? = this
}
