package app.payment.comment

import android.content.Context
import android.content.res.Resources
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration
import kotlin.math.roundToInt

class SpacingItemDecoration(context: Context) : DividerDecoration(context) {

    companion object {
        /**
         * Computed once, from the system display density rather than the context's. For example,
         * density 2.0 gives 36 px.
         */
        @JvmField
        val spacing = (18f * Resources.getSystem().displayMetrics.density).roundToInt()
    }

    override fun d(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.d(outRect, view, parent, state)

        val isTypeA = isItemOfType(parent, view, 2131558651)

        // Extra spacing above the first item when it uses one of the two layouts
        if ((isTypeA || isItemOfType(parent, view, 2131558649)) && parent.adapter != null) {
            val position = parent.getChildAdapterPosition(view)

            // Only the item at position 0 gets the extra top spacing. Later items keep the offsets
            // set by the superclass.
            if (position == 0) {
                setOffsets(top = spacing)
            }
        }
    }

    // The chat's rows are Epoxy rows, whose view type is their layout.
    private fun isItemOfType(parent: RecyclerView, view: View, layout: Int): Boolean =
        parent.getChildViewHolder(view)?.itemViewType == layout
}
