/*
 * A TextView that, while collapsed, shortens its text to the collapsed line limit and ends the
 * last visible line with a suffix and a tappable label; when expanded, it shows the full text. The
 * full text is kept in originalText. onDraw rebuilds the shortened text from it whenever collapsed
 * text overflows, and expand restores it and lifts the line limit. The constructor calls expand
 * and then collapse, so the XML line limit is saved in maxLinesCollapsed first. Tapping a
 * collapsed view expands it; an expanded view handles touches like a plain TextView.
 */
package by.dorrinix.sm.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import compat.CompatTextView
import logging.Logger3
import res.Styleable
import app.render2.TextLinkSpan

typealias ActionCallback = () -> Any?

/** Различный текст при сворачивании и разворачивании */
class ExpandableTextView(context: Context, attrs: AttributeSet?) : CompatTextView(context, attrs) {

    private val spannableText = SpannableStringBuilder()
    var expanded = false
        private set
    // Line limit used while collapsed, taken from maxLines on the first expand; while it is null,
    // collapse uses 0.
    private var maxLinesCollapsed: Int? = null
    private val textBounds = Rect()
    private var listener: ActionCallback? = null
    var spanClickListener: View.OnClickListener? = null
    private var originalText: CharSequence? = null
    private val clickableSpan = TextLinkSpan(this)
    private val measurePaint = Paint()
    // The constructor appends the ellipsis attribute, so this ends as "... " plus the label, which
    // onDraw looks for at the end of already-shortened text.
    private var ellipsisSuffix: String = Companion.ELLIPSIS_SUFFIX

    var ellipsis: String = ""

    companion object {
        private const val ELLIPSIS_SUFFIX = "... "

        /** Drops a trailing line break and appends the ellipsis suffix and the given ellipsis */
        internal fun appendEllipsis(string: String, ellipsis: String): String {
            // Only a single trailing break is dropped: "abc\n" with "More" gives "abc... More",
            // while "a\nb\n" keeps its breaks because its first break is not the last character.
            return if (string.indexOf("\n") != -1 && string.indexOf("\n") == string.length - 1) {
                string.substring(0, string.indexOf("\n")) + "$ELLIPSIS_SUFFIX$ellipsis"
            } else {
                "$string$ELLIPSIS_SUFFIX$ellipsis"
            }
        }
    }

    init {
        context.theme.obtainStyledAttributes(
                attrs,
                Styleable.ExpandableTextView,
                0, 0).apply {
            try {
                ellipsis = getString(0) ?: ""
                originalText = getString(1)

            } finally {
                recycle()
            }
        }
        ellipsisSuffix += ellipsis

        expand() // Save original text and max lines
        collapse()
    }

    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        // Reset the text to clear an active selection when a new touch starts
        if (selectionStart != selectionEnd && event.actionMasked == MotionEvent.ACTION_DOWN) {
            // Setting the same text again clears the selection before the new touch is handled.
            val text = text
            setText(null)
            setText(text)
        }
        return super.dispatchTouchEvent(event)
    }

    fun collapse() {
        expanded = false
        maxLines = maxLinesCollapsed ?: 0
        postInvalidate()
    }

    fun expand() {
        // The listener is called on every expand, before any state changes.
        listener?.let { it() }
        expanded = true
        if (maxLinesCollapsed == null) {
            maxLinesCollapsed = maxLines
        }
        // Clearing ellipsize, lifting the line limit and restoring originalText undoes the
        // shortened text that onDraw set.
        ellipsize = null

        maxLines = Int.MAX_VALUE
        setText(originalText ?: "")
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val originalText = originalText
        if (!expanded && originalText != null) {
            // Show ellipsized text with clickable "Read More" at the end of the last full line
            if ((maxLinesCollapsed ?: 0) > 0 && lineCount > (maxLinesCollapsed ?: 0)) {
                val targetLine = (maxLinesCollapsed ?: 1) - 1

                // Crop text so that "Read More" is display on the last full line
                val start = layout.getLineStart(targetLine)
                var end = layout.getLineEnd(targetLine)
                val text = text.toString()
                // True when an earlier pass already shortened the text; in that case the suffix
                // and one more character are cut off before the suffix is appended again.
                val hasEllipsis = text.endsWith(ellipsisSuffix)
                val truncatedText = if (hasEllipsis) {
                    text.subSequence(start, text.length - ellipsisSuffix.length - 1).toString() + ellipsisSuffix
                } else {
                    if (end > originalText.length) {
                        end = originalText.length
                    }
                    originalText.subSequence(start, end).toString() + ellipsisSuffix
                }
                measurePaint.textSize = textSize
                measurePaint.getTextBounds(truncatedText, 0, truncatedText.length, textBounds)
                val availableWidth = width - paddingLeft - paddingRight

                // If the last line plus the suffix fits the inner width, everything up to that
                // line's end gets the ellipsis; otherwise the loop trims it.
                val cropText = when {
                    availableWidth > textBounds.width() -> if (hasEllipsis) appendEllipsis(text.subSequence(0, text.length - ellipsisSuffix.length - 1).toString(), ellipsis)
                    else appendEllipsis(originalText.subSequence(0, end).toString(), ellipsis)
                    else -> {
                        var size = ellipsis.length
                        var widthOffset: Int
                        // Trims two characters per pass, starting at the label length plus two (6
                        // for "More"), until the rest of the last line plus the suffix fits.
                        do {
                            size += 2
                            widthOffset = originalText.subSequence(start, end - size).toString().let {
                                measurePaint.textSize = textSize
                                measurePaint.getTextBounds(it + ellipsisSuffix, 0, (it + ellipsisSuffix).length, textBounds)
                                textBounds.width()
                            }
                        } while (widthOffset > availableWidth)
                        appendEllipsis(originalText.subSequence(0, end - size).toString(), ellipsis)
                    }
                }


                // Append a clickable "Read More" at the end
                movementMethod = LinkMovementMethod.getInstance()
                spannableText.clear()
                spannableText.append(cropText)
                // The clickable span covers the last occurrence of the ellipsis in the cropped
                // text.
                val spanStart = cropText.lastIndexOf(ellipsis)
                val spanEnd = spanStart + ellipsis.length
                // With an empty ellipsis, lastIndexOf returns the text length, so the span has
                // zero length.
                spannableText.setSpan(clickableSpan, spanStart, spanEnd, 0)
                setText(spannableText)
            }
        }
        super.onDraw(canvas)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Once expanded, touches are handled as usual
        if (expanded) {
            return super.onTouchEvent(event)
        }

        // Detect UP MotionEvent
        if (event.action == MotionEvent.ACTION_UP) {
            if (expanded) {
                collapse()
                return true
            } else {
                spanClickListener?.onClick(this)
                expand()
            }
        }

        // Prevent TextView's click listener when view is collapsed
        return true
    }

    fun setExpanded(isExpanded: Boolean) {
        if (isExpanded) expand()
        else collapse()
    }

    fun setListener(listener: ActionCallback) {
        this.listener = listener
    }

    override fun setOnClickListener(onClickListener: View.OnClickListener?) {
        // Suppress from parent
        Logger3.tag("ExpandableTextView")
        // The listener is never stored, so taps are handled only by onTouchEvent and the span.
        Logger3.log("operation is not supported!")
    }

    /** Notified when the collapsed view is tapped, before it expands. */
    fun setOnSpanClickListener(onClickListener: View.OnClickListener?) {
        spanClickListener = onClickListener
    }

    fun setOriginalText(originalText: String?) {
        // Assigned before setText, so the override sees a non-empty originalText and keeps this
        // value.
        this.originalText = originalText

        setText(originalText ?: "")
    }

    override fun setText(text: CharSequence?, type: TextView.BufferType) {
        super.setText(text, type)
        // Only an unset or empty originalText is replaced, so the shortened text that onDraw
        // passes through setText never overwrites the full text.
        if (originalText == null || TextUtils.isEmpty(originalText) || TextUtils.isEmpty(originalText)) {
            // Keep the first non-empty text as the original text
            originalText = text
        }
    }
}
