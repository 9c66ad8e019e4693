package app.upload.adapter

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/**
 * The drag handle of an upload row: pressing it starts dragging the row, so the photos can be reordered.
 */
class UploadTouchListener(private val kind: Int, private val holder: UploadStatusViewHolder) : View.OnTouchListener {

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        if (event.actionMasked == MotionEvent.ACTION_DOWN) {
            holder.callbacks.uploader.touchHelper.startDrag(holder)
        }
        return false
    }
}
