// Stand-in for a minified library name: emoji2's EmojiCompat.GlyphChecker (can the system draw this text?) under the
// invented name emoji.GlyphChecker.
package emoji

interface GlyphChecker {
    fun hasGlyph(charSequence: CharSequence, start: Int, end: Int, sdkAdded: Int): Boolean
}
