/*
 * Extends DividerDecoration to space and shade list items other than the two screenshot layouts.
 * The d override applies the base offsets first and then adds a bottom gap of SPACING. The f
 * override draws a bottom shadow beneath each qualifying child on every draw pass.
 */
package ui.decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.attachments.DividerDecoration
import by.dorrinix.sm.R
import E1.s0_2

class GridItemDecoration(context: Context?) : DividerDecoration(context) {

    override fun d(outRect: Rect, view: View, parent: RecyclerView, state: s0_2) {
        super.d(outRect, view, parent, state)
        if (!parent.isItemOfType(view, R.layout.adapter_screenshot_recycler) &&
            !parent.isItemOfType(view, R.layout.adapter_screenshot_viewpager)
        ) {
            setOffsets(bottom = SPACING)
        }
    }

    override fun f(c: Canvas, parent: RecyclerView, state: s0_2) {
        val indices = 0..<parent.childCount
        // The loop covers only children currently attached to the RecyclerView. This layout check
        // mirrors the one in d but names the first layout by its numeric id.
        for (view in indices.map { parent.getChildAt(it) }) {
            if (!parent.isItemOfType(
                    view,
                    2131558731
                ) &&
                !parent.isItemOfType(view, R.layout.adapter_screenshot_viewpager)
            ) {
                c.drawBottomShadow(view)
            }
        }
    }
}
