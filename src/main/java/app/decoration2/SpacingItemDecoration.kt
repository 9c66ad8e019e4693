/*
 * Adds a divider beneath each garage row in a RecyclerView, except when the next row is the
 * add-item row. The offset pass and the drawing pass test the same condition, so each painted
 * divider lands in space that was reserved for it.
 */
package app.decoration2

import app.attachments.DividerDecoration
import by.dorrinix.sm.R

import E1.s0_2

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import java.util.ArrayList

class SpacingItemDecoration(context: Context) : DividerDecoration(context) {

    override fun d(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: s0_2
    ) {
        // The base decoration's offsets are applied first; only a matching garage row then gets a
        // bottom offset of DIVIDER_HEIGHT.
        super.d(outRect, view, parent, state)
        if (parent.isItemOfType(view, R.layout.row_profile_garage) && !parent.isNextItemOfType(
                view,
                R.layout.row_profile_garage_item_add
            )
        ) {
            setOffsets(bottom = DIVIDER_HEIGHT)
        }
    }

    override fun f(c: Canvas, parent: RecyclerView, state: s0_2) {
        // Gathers only the children currently attached to the RecyclerView, so rows scrolled off
        // screen get no divider drawn.
        val children = ArrayList<View>().apply {
            for (index in 0 until parent.childCount) {
                add(parent.getChildAt(index))
            }
        }
        for (child in children) {
            if (parent.isItemOfType(child, R.layout.row_profile_garage) && !parent.isNextItemOfType(
                    child, R.layout.row_profile_garage_item_add
                )
            ) {
                c.drawBottomDivider(child)
            }
        }
    }
}
