/*
 * Extends DividerDecoration so that RecyclerView items of one layout type get extra space and a
 * drawn line below them, while all other items keep only the offsets the base class gives.
 */
package app.decoration

import E1.s0_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration

/**
 * Adds a bottom divider below items of a single view type
 */
class PhotoGridItemDecoration(
    context: Context
) : DividerDecoration(context) {

    override fun d(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: s0_2
    ) {
        super.d(outRect, view, parent, state)
        if (parent.isItemOfType(view, 2131558646)) {
            setOffsets(0, DIVIDER_HEIGHT)
        }
    }

    /**
     * Every attached child is checked on each draw pass, so the line moves with its item while the
     * list scrolls.
     */
    override fun f(canvas: Canvas, parent: RecyclerView, state: s0_2) {
        (0 until parent.childCount).map { parent.getChildAt(it) }.forEach { child ->
            when {
                parent.isItemOfType(child, 2131558646) -> canvas.drawBottomDivider(child)
                else -> Unit
            }
        }
    }
}
