// Stand-in: emoji2's EmojiProcessor.EmojiProcessCallback (package-private there) under the minified name g1.k: f is
// handleEmoji (an emoji found from start to end; false stops the processing), getResult the processing's result.
package g1

interface k<T> {
    fun f(charSequence: CharSequence, start: Int, end: Int, metadata: evnotor.s_2): Boolean

    fun getResult(): T
}
