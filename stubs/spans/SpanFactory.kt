// Stand-in for a minified library name: emoji2's EmojiCompat.SpanFactory (makes the span that draws an emoji)
// under the invented name spans.SpanFactory.
package spans

import emoji.EmojiMarkerSpan
import emoji.EmojiMetadataEntry

fun interface SpanFactory {
    fun createSpan(metadata: EmojiMetadataEntry): EmojiMarkerSpan
}
