package app.ui.decor

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.common.ui.widget.view.UniversalDividerDecoration
import recycler.RecyclerState

class SpacingItemDecoration(context: Context) :
    UniversalDividerDecoration(context) {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerState
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // Runs after super, so these divider offsets replace whatever the base class set.
        UniversalDividerDecoration.setDividerOffsets(this, 0, UniversalDividerDecoration.DIVIDER_HEIGHT, 7)
    }

    override fun onDraw(
        c: Canvas,
        parent: RecyclerView,
        state: RecyclerState
    ) = (0 until parent.childCount).map { parent.getChildAt(it) }.forEach {
        when {
            parent.isLastItem(it) -> drawBottomShadow(c, it)
            else -> drawBottomDivider(c, it)
        }
    }
}
