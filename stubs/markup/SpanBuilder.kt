// Stand-in for a minified library name: Markwon's SpannableBuilder (the rendered text and the spans to set on it,
// in order) under the invented name markup.SpanBuilder. setSpans queues one span, or each of an array or list.
package markup

import android.text.Spanned

class SpanBuilder {
    @JvmField
    val text: StringBuilder = StringBuilder()

    @JvmField
    val spans: ArrayDeque<SpanEntry> = ArrayDeque()

    fun append(c: Char): SpanBuilder {
        text.append(c)
        return this
    }

    fun append(s: CharSequence): SpanBuilder {
        text.append(s)
        return this
    }

    fun setSpan(what: Any, start: Int, end: Int, flags: Int) {
        spans.addLast(SpanEntry(what, start, end, flags))
    }

    companion object {
        @JvmStatic
        fun setSpans(builder: SpanBuilder, spans: Any?, start: Int, end: Int) {
            when (spans) {
                null -> return
                is Array<*> -> spans.forEach { setSpans(builder, it, start, end) }
                is Iterable<*> -> spans.forEach { setSpans(builder, it, start, end) }
                else -> builder.setSpan(spans, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
