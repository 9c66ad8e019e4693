// Stand-in: emoji2's TypefaceEmojiSpan under the minified name g1.t_2; the real span is final, so t_2(metadata) makes
// one for the wrapped rasterizer.
package g1

import androidx.emoji2.text.TypefaceEmojiSpan

fun t_2(metadata: evnotor.s_2): TypefaceEmojiSpan = TypefaceEmojiSpan(metadata.rasterizer)
