/*
 * A divider decoration that first runs the parent's offset logic in d and then reserves
 * DIVIDER_HEIGHT below each item. In f it walks the currently attached children, drawing a bottom
 * shadow under the last item and a bottom divider under every other.
 */
package app.ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import E1.s0_2
import app.attachments.DividerDecoration

class SpacingItemDecoration(context: Context) :
    DividerDecoration(context) {

    override fun d(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: s0_2
    ) {
        super.d(outRect, view, parent, state)
        setOffsets(bottom = DIVIDER_HEIGHT)
    }

    override fun f(
        c: Canvas,
        parent: RecyclerView,
        state: s0_2
    ) = (0 until parent.childCount).map { parent.getChildAt(it) }.forEach {
        when {
            parent.isLastItem(it) -> c.drawBottomShadow(it)
            else -> c.drawBottomDivider(it)
        }
    }
}
