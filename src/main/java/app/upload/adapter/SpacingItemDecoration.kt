/*
 * Sets RecyclerView item spacing in pixels derived from the system display density, choosing the
 * rule by a mode fixed at construction.
 */
package app.upload.adapter

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.utils.CommonUtils
import com.google.android.material.datepicker.i_2
import com.google.android.material.datepicker.t_2
import com.google.android.material.datepicker.v_2

/**
 * Item decoration whose behaviour depends on [mode]:
 * 0 - horizontal spacing between items, 1 - vertical spacing around items,
 * 2 - decoration of a date picker grid.
 */
class SpacingItemDecoration : RecyclerView.ItemDecoration {

    /**
     * Set once per instance: the Int constructor takes it as given, and the i_2 constructor always
     * sets 2.
     */
    private val mode: Int

    constructor(mode: Int) : super() {
        this.mode = mode
    }

    constructor(owner: i_2) : super() {
        mode = 2
        t_2.c(null)
        t_2.c(null)
    }

    override fun getItemOffsets(
        rect: Rect,
        view: View,
        recyclerView: RecyclerView,
        state: RecyclerView.State
    ) {
        when (mode) {
            0 -> {
                super.getItemOffsets(rect, view, recyclerView, state)
                val adapterPosition = recyclerView.getChildAdapterPosition(view)
                val adapter = recyclerView.adapter
                // Without an adapter, the last position is taken as 0.
                val lastPosition = if (adapter != null) adapter.itemCount - 1 else 0
                // The first item gets no left gap and the last item no right gap, so only inner
                // edges are spaced; at density 2.0 each side is 8 px, so neighbours sit 16 px
                // apart.
                if (adapterPosition != 0) {
                    rect.left =
                        CommonUtils.round(Resources.getSystem().displayMetrics.density * 4.0f)
                }
                if (adapterPosition != lastPosition) {
                    rect.right =
                        CommonUtils.round(Resources.getSystem().displayMetrics.density * 4.0f)
                }
            }
            1 -> {
                super.getItemOffsets(rect, view, recyclerView, state)
                // Top and bottom each get 2.5 dp, e.g. 5 px at density 2.0, so stacked items sit
                // 10 px apart.
                rect.top =
                    CommonUtils.round(Resources.getSystem().displayMetrics.density * 2.5f)
                rect.bottom =
                    CommonUtils.round(Resources.getSystem().displayMetrics.density * 2.5f)
            }
            else -> super.getItemOffsets(rect, view, recyclerView, state)
        }
    }


    /**
     * Uses the two-argument onDraw; modes 0 and 1 draw nothing and only add spacing.
     */
    override fun onDraw(canvas: Canvas, recyclerView: RecyclerView) {
        when (mode) {
            2 -> {
                if (recyclerView.adapter is v_2 && recyclerView.layoutManager is GridLayoutManager) {
                    val adapter = recyclerView.adapter as v_2
                    val layoutManager = recyclerView.layoutManager as GridLayoutManager
                    throw NullPointerException()
                }
            }
            else -> {

            }
        }
    }

}
