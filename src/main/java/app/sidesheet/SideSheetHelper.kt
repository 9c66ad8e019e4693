package app.sidesheet

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.RelativeSizeSpan

/** The chat bubbles' text: a comment followed by the time it was sent, the time in a smaller size. */
object SideSheetHelper {
    @JvmStatic
    fun buildSpannedLabel(context: Context, text: String?, time: String): CharSequence {
        val label = SpannableStringBuilder(text.orEmpty())
        if (time.isEmpty()) return label
        label.append("  ")
        val start = label.length
        label.append(time)
        label.setSpan(RelativeSizeSpan(0.75f), start, label.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return label
    }

    /** A line of text in the packed colour (the loading label app.coroutines.sync.ComposeLambda kind 5 shows). */
    @JvmStatic
    fun Label(text: androidx.compose.ui.text.AnnotatedString, color: Long, composer: androidx.compose.runtime.m_2) {
        composables.invokeComposable(composer, 0) {
            androidx.compose.material3.Text(text, color = androidx.compose.ui.graphics.Color(color.toULong()))
        }
    }
}
