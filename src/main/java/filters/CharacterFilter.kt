package filters

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps only characters a bank form can take: letters, digits, spaces and punctuation. Emoji and
 * other symbols are dropped as they are typed or pasted.
 */
class CharacterFilter : InputFilter {

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        var changed = false
        var i = start
        while (i < end) {
            val codePoint = Character.codePointAt(source, i)
            val count = Character.charCount(codePoint)
            if (isAllowed(codePoint)) kept.appendCodePoint(codePoint) else changed = true
            i += count
        }
        // null keeps the typed text as it is
        return if (changed) kept else null
    }

    private fun isAllowed(codePoint: Int): Boolean {
        if (Character.isLetterOrDigit(codePoint) || Character.isSpaceChar(codePoint)) return true
        return when (Character.getType(codePoint)) {
            Character.CONNECTOR_PUNCTUATION.toInt(), Character.DASH_PUNCTUATION.toInt(),
            Character.START_PUNCTUATION.toInt(), Character.END_PUNCTUATION.toInt(),
            Character.OTHER_PUNCTUATION.toInt(), Character.INITIAL_QUOTE_PUNCTUATION.toInt(),
            Character.FINAL_QUOTE_PUNCTUATION.toInt() -> true
            else -> false
        }
    }
}
