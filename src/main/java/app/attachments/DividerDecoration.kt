package app.attachments

import E1.s0_2
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Base of the list decorations: [d] gives a row its offsets (set through [setOffsets] on the row's rect) and
 * [f] draws over the list; a divider is a one-pixel line under a row, the shadow a soft band under the last.
 */
abstract class DividerDecoration(context: Context?) : RecyclerView.ItemDecoration() {

    private var offsets: Rect? = null
    private val density = context?.resources?.displayMetrics?.density ?: 1f
    private val dividerPaint = Paint().apply { color = Color.parseColor("#FFE0E0E0") }
    private val shadowPaint = Paint().apply { color = Color.parseColor("#33000000") }

    final override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        d(outRect, view, parent, state)
    }

    final override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        f(c, parent, state)
    }

    /** The row's offsets; a subclass calls this first, then sets its own. */
    open fun d(outRect: Rect, view: View, parent: RecyclerView, state: s0_2) {
        outRect.set(0, 0, 0, 0)
        offsets = outRect
    }

    open fun f(c: Canvas, parent: RecyclerView, state: s0_2) {
    }

    protected fun setOffsets(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
        offsets?.set(
            (left * density).toInt(),
            (top * density).toInt(),
            (right * density).toInt(),
            (bottom * density).toInt()
        )
    }

    protected fun RecyclerView.isLastItem(view: View): Boolean {
        val position = getChildAdapterPosition(view)
        val count = adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position == count - 1
    }

    protected fun Canvas.drawBottomDivider(view: View) {
        val top = view.bottom.toFloat()
        drawRect(view.left.toFloat(), top, view.right.toFloat(), top + DIVIDER_HEIGHT * density, dividerPaint)
    }

    protected fun Canvas.drawTopDivider(view: View) {
        val bottom = view.top.toFloat()
        drawRect(view.left.toFloat(), bottom - DIVIDER_HEIGHT * density, view.right.toFloat(), bottom, dividerPaint)
    }

    protected fun Canvas.drawBottomShadow(view: View) {
        val top = view.bottom.toFloat()
        drawRect(view.left.toFloat(), top, view.right.toFloat(), top + SHADOW_HEIGHT * density, shadowPaint)
    }

    /** Whether the row of [view] has the given view type (a row model's layout, as Epoxy's adapters use). */
    @JvmName("isRowOfType")
    protected fun RecyclerView.isItemOfType(view: View, layoutId: Int): Boolean {
        val position = getChildAdapterPosition(view)
        return position != RecyclerView.NO_POSITION && adapter?.getItemViewType(position) == layoutId
    }

    /** Whether the row after the one of [view] has the given view type. */
    protected fun RecyclerView.isNextItemOfType(view: View, layoutId: Int): Boolean {
        val position = getChildAdapterPosition(view)
        val count = adapter?.itemCount ?: 0
        return position != RecyclerView.NO_POSITION && position + 1 < count &&
            adapter?.getItemViewType(position + 1) == layoutId
    }

    companion object {
        /** dp */
        const val DIVIDER_HEIGHT = 1
        const val SPACING = 16
        const val SHADOW_HEIGHT = 4
    }
}
