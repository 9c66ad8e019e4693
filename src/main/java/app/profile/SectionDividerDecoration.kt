package app.profile

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration

internal class SectionDividerDecoration(
        context: Context
) : DividerDecoration(context) {

    /**
     * The last item always gets a top divider, even if it is a section row; other section rows get
     * no divider.
     */
    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.d(outRect, view, parent, state)
        if (parent.isLastItem(view)) {
            setOffsets(top = DIVIDER_HEIGHT)
        } else if (!parent.isItemOfType(view, SECTION_LAYOUT)) {
            setOffsets(bottom = DIVIDER_HEIGHT)
        }
    }

    /**
     * The branches must match d (the offsets), or dividers are drawn outside the space reserved for
     * them.
     */
    override fun f(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            when {
                parent.isLastItem(child) -> c.drawTopDivider(child)
                parent.isItemOfType(child, SECTION_LAYOUT) -> {}
                else -> c.drawBottomDivider(child)
            }
        }
    }

    private companion object {
        /** The section row's layout (ExecutorSectionModel's), which Epoxy gives as the row's view type. */
        const val SECTION_LAYOUT = 2131558677
    }
}
