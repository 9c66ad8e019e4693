// Stand-in: emoji2's EmojiTextWatcher (package-private in emoji2-views-helper) under the minified name i1.i_2: after
// each change of the field's text, the inserted part gets its emoji spans from EmojiCompat once EmojiCompat has loaded.
package i1

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import androidx.emoji2.text.EmojiCompat

class i_2(private val editText: EditText) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        if (s == null || editText.isInEditMode || before > count || s !is android.text.Spannable) return
        if (!EmojiCompat.isConfigured()) return
        val emojiCompat = EmojiCompat.get()
        if (emojiCompat.loadState == EmojiCompat.LOAD_STATE_SUCCEEDED) {
            emojiCompat.process(s, start, start + count)
        }
    }

    override fun afterTextChanged(s: Editable?) {
    }
}
