// Stand-in: emoji2's spannable copy of the processed text under the minified name evnotor.w_2: the text the emoji
// spans are set on (a SpannableStringBuilder holding the original text and its spans).
package evnotor

import android.text.SpannableStringBuilder

class w_2(text: CharSequence) : SpannableStringBuilder(text)
