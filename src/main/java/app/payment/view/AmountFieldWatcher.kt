/*
 * Acts as a one-argument callback whose meaning depends on kind. For kind 0, target is a
 * CashlessViewHolder and first and second are colour ints. For any other kind, target is a k and
 * first and second are global character indices. CashlessModel wraps a kind 0 instance in a
 * TextChangeWatcher, so each edit of the amount field resets its colours.
 */
package app.payment.view

import android.content.res.ColorStateList
import android.graphics.Path
import android.text.Editable

import androidx.compose.ui.graphics.k

import paragraph.ParagraphInfo
import pathutils.appendPath
import preconditions.failPrecondition

internal class AmountFieldWatcher(
    private val target: Any?,
    private val first: Int,
    private val second: Int,
    private val kind: Int
) : Function1<Any?, Unit> {
    override fun invoke(value: Any?) {
        when (kind) {
            // Restores the normal colours of the amount field after an edit
            0 -> {
                val holder = this.target as CashlessViewHolder
                val color = first
                // Despite its name this is a plain colour int; CashlessModel passes the theme's
                // colorPrimary here and the colour it loads by id as first.
                val colorStateList = second
                value as Editable
                holder.fillLimits.setTextColor(color)
                holder.cashlessValue.setBackgroundTintList(ColorStateList.valueOf(colorStateList))
            }

            // Appends the selection path of one paragraph segment, shifted to the segment's top
            else -> {
                val path = this.target as k
                val segment = value as ParagraphInfo
                val paragraph = segment.paragraph
                val start = segment.toLocalIndex(first)
                val end = segment.toLocalIndex(second)
                val text = paragraph.charSequence

                // Both local indices must lie within the paragraph text, with start not after end;
                // start 3 and end 2, or an end past text.length, reach failPrecondition.
                if (start < 0 || start > end || end > text.length) {
                    failPrecondition(
                        "start(" + start + ") or end(" + end + ") is out of range [0.." + text.length +
                                "], or start > end!"
                    )
                }
                val selectionPath = Path()
                val textLayout = paragraph.textLayout
                textLayout.layout.getSelectionPath(start, end, selectionPath)
                val topPadding = textLayout.topPadding
                // The shift is skipped when there is no top padding or nothing was selected.
                if (topPadding != 0 && !selectionPath.isEmpty) {
                    selectionPath.offset(0.0f, topPadding.toFloat())
                }
                val segmentPath = k(selectionPath)
                val top = segment.top
                // The long holds the raw bits of 0.0f in its high 32 bits and the raw bits of
                // segment.top in its low 32 bits; since the bits of 0.0f are zero, only the bits
                // of top remain.
                segmentPath.d((0.0f.toRawBits().toLong() shl 32) or (top.toRawBits().toLong() and 0xffffffffL))
                appendPath(path, segmentPath)
            }
        }
    }
}
