package inputfilter

import android.text.InputFilter
import android.text.Spanned

/** Keeps only digits in an SMS code field (the two-factor screen's; not in the tree). */
class SmsCodeInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val digits = source.subSequence(start, end).filter(Char::isDigit)
        return if (digits.length == end - start) null else digits
    }
}
