package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration
import by.dorrinix.sm.R
import support.RecyclerState

class GridItemDecoration(context: Context?) : DividerDecoration(context) {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerState) {
        // The base offsets are applied first, and the spacing below is added on top for
        // non-screenshot items.
        super.getItemOffsets(outRect, view, parent, state)
        // Screenshot rows, both recycler and view pager layouts, get only the base offsets.
        if (!isItemOfType(parent, view, R.layout.adapter_screenshot_recycler) &&
            !isItemOfType(parent, view, R.layout.adapter_screenshot_viewpager)
        ) {
            DividerDecoration.setOffsets(
                this,
                0,
                DividerDecoration.Companion.SPACING,
                7
            )
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerState) {
        // childCount covers only attached child views, so items off screen draw nothing.
        val indices = 0..<parent.childCount
        for (view in indices.map { parent.getChildAt(it) }) {
            // Items matching either of these two layout checks get no bottom shadow.
            if (!isItemOfType(
                    parent,
                    view,
                    2131558731
                ) &&
                !isItemOfType(parent, view, R.layout.adapter_screenshot_viewpager)
            ) {
                drawBottomShadow(c, view)
            }
        }
    }
}
