/*
 * Sets each list item's bottom offset and draws beneath it. The last item gets SPACING and a
 * bottom shadow. Every other item gets DIVIDER_HEIGHT and a bottom divider.
 */
package app.list.decoration

import E1.s0_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration

class ListDividerDecoration(
    context: Context
) : DividerDecoration(context) {
    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: s0_2) {
        super.d(outRect, view, parent, state)
        if (parent.isLastItem(view)) {
            // The last item has no divider, so it gets spacing rather than room for one.
            setOffsets(bottom = SPACING)
        } else {
            setOffsets(bottom = DIVIDER_HEIGHT)
        }
    }

    override fun f(c: Canvas, parent: RecyclerView, state: s0_2) {
        (0 until parent.childCount).map {
            parent.getChildAt(it)
        }
            .forEach { view ->
                if (parent.isLastItem(view)) {
                    c.drawBottomShadow(view)
                } else {
                    c.drawBottomDivider(view)
                }
            }
    }
}
