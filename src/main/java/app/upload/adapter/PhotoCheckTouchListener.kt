/*
 * Toggles a photo's selection when a press on its checkbox finishes, handing the work to the
 * holder and consuming the events itself.
 */
package app.upload.adapter

import android.view.MotionEvent
import android.view.View

class PhotoCheckTouchListener(private val holder: GalleryPhotoHolder) : View.OnTouchListener {
    private var ontheWay: Boolean = false

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        return when (event.action) {
            // Returning true claims the gesture, so the later MOVE and UP events arrive here.
            MotionEvent.ACTION_DOWN -> {
                ontheWay = true
                true
            }
            MotionEvent.ACTION_UP -> {
                if (ontheWay) {
                    ontheWay = false
                    holder.toggleSelection()
                    true
                } else {
                    false
                }
            }
            MotionEvent.ACTION_MOVE -> ontheWay
            else -> {
                // Any other action, such as cancel, ends the press, so a later UP does not toggle.
                ontheWay = false
                false
            }
        }
    }
}
