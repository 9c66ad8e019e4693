package tasklist

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.feature.task.TaskActivity

/**
 * The task page's list decoration: the last row gets room below it as tall as the screen's floating respond
 * button (when that is shown), so the button never covers it.
 */
class TaskRecyclerListener(private val activity: TaskActivity) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val button = activity.respondTask
        if (position != RecyclerView.NO_POSITION && position == state.itemCount - 1 && button.visibility == View.VISIBLE) {
            outRect.bottom = button.height + ((button.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
        }
    }
}
