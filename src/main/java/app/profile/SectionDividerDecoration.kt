package app.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration
import by.dorrinix.sm.R

internal class SectionDividerDecoration(
        context: Context
) : DividerDecoration(context) {

    /**
     * The last item always gets a top divider, even if it is a section row; other section rows get
     * no divider.
     */
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        if (isLastItem(parent, view)) {
            setOffsets(top = DIVIDER_HEIGHT)
        } else if (!isItemOfType(parent, view, R.layout.itemProfileSection)) {
            setOffsets(bottom = DIVIDER_HEIGHT)
        }
    }

    /**
     * The branches must match getItemOffsets, or dividers are drawn outside the space reserved for
     * them.
     */
    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when {
                isLastItem(parent, child) -> drawTopDivider(c, child)
                isItemOfType(parent, child, R.layout.itemProfileSection) -> {}
                else -> drawBottomDivider(c, child)
            }
        }
    }
}
