// Stand-in for a minified library name: emoji2's MetadataRepo.Node (a node of the code-point trie of the emoji
// font) under the invented name emoji.EmojiTrieNode: children by code point, and the emoji a path ends in.
package emoji;

import android.util.SparseArray;

public class EmojiTrieNode {
    public SparseArray<EmojiTrieNode> children;
    public EmojiMetadataEntry metadata;

    public EmojiTrieNode() {
        this(1);
    }

    public EmojiTrieNode(int capacity) {
        children = new SparseArray<>(capacity);
    }

    /** Adds the emoji's code points below this node; the last node holds the emoji. */
    public void put(EmojiMetadataEntry entry, int[] codePoints, int index) {
        EmojiTrieNode node = children.get(codePoints[index]);
        if (node == null) {
            node = new EmojiTrieNode();
            children.put(codePoints[index], node);
        }
        if (codePoints.length > index + 1) {
            node.put(entry, codePoints, index + 1);
        } else {
            node.metadata = entry;
        }
    }
}
