package executorlist

import android.view.View
import by.dorrinix.sm.core.backend.entity.services.Photo

/**
 * The executors list's screen as its rows see it: a tap on a portfolio photo opens the gallery of that row's photos
 * at [position]. The rows' other actions reach the screen's presenter directly.
 */
interface ExecutorListener {
    fun startGallery(position: Int, view: View, photos: List<Photo>)
}
