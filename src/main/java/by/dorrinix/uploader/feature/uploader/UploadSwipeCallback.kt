/*
 * Sets up ItemTouchHelper so items can be dragged in four directions. onMove returns false and
 * leaves the adapter as it is, and onSwiped does nothing. clearView puts the item back in its
 * resting state when a gesture ends.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.core.view.ViewCompat
import androidx.recyclerview.R
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

class UploadSwipeCallback(
    private val delegate: UploaderFragment
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        // Items can be dragged in every direction; swiping is disabled.
        val swipeFlags = 0
        val dragFlags = ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END

        return makeMovementFlags(dragFlags, swipeFlags)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = Unit

    /**
     * If an elevation was saved under the item_touch_helper_previous_elevation tag, it is
     * restored. The tag is then cleared, and both translations are reset to 0 so the item returns
     * to its resting position.
     */
    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        val view = viewHolder.itemView
        val tag = view.getTag(R.id.item_touch_helper_previous_elevation)

        if (tag is Float) {
            ViewCompat.setElevation(view, tag)
        }

        view.setTag(R.id.item_touch_helper_previous_elevation, null)
        view.translationX = 0.0f
        view.translationY = 0.0f
    }
}
