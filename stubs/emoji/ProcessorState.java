// Stand-in for a minified library name: emoji2's EmojiProcessor.ProcessorSm (the matcher's state while it walks the
// trie) under the invented name emoji.ProcessorState. state 2 is "walking"; flushNode is the node of a finished
// match.
package emoji;

public class ProcessorState {
    public int state = 1;
    public final EmojiTrieNode rootNode;
    public EmojiTrieNode currentNode;
    public EmojiTrieNode flushNode;
    public int matchCount;
    public int lastCodepoint;

    public ProcessorState(EmojiTrieNode rootNode) {
        this.rootNode = rootNode;
        this.currentNode = rootNode;
    }

    public void reset() {
        state = 1;
        currentNode = rootNode;
        matchCount = 0;
    }

    /**
     * A match of one code point is an emoji when the font marks it as emoji by default, or when the text asked for
     * the emoji presentation (VS16 after it).
     */
    public boolean singleMatchAccepted() {
        EmojiMetadataEntry metadata = currentNode.metadata;
        if (metadata != null && metadata.isDefaultEmoji) return true;
        return lastCodepoint == 0xFE0F;
    }
}
