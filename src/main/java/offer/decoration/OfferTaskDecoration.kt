/*
 * Extends DividerDecoration so that only rows using item_my_email_task get a divider: d reserves
 * DIVIDER_HEIGHT below each such row through setOffsets, and f draws a bottom divider for each
 * child of that type.
 */
package offer.decoration

import E1.s0_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration
import by.dorrinix.sm.R

class OfferTaskDecoration(context: Context) : DividerDecoration(context) {
    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: s0_2) {
        // The base spacing is always applied first, and other rows keep only that.
        super.d(outRect, view, parent, state)
        if (!parent.isItemOfType(view, R.layout.item_my_email_task)) return

        setOffsets(bottom = DividerDecoration.DIVIDER_HEIGHT)
    }

    override fun f(c: Canvas, parent: RecyclerView, state: s0_2) {
        (0 until parent.childCount).map { parent.getChildAt(it) }.forEach {
            if (parent.isItemOfType(it, R.layout.item_my_email_task)) {
                c.drawBottomDivider(it)
            }
        }
    }
}
