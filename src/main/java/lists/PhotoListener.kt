package lists

import by.dorrinix.sm.core.backend.entity.services.Photo

/** Hears a tap on a portfolio photo: the photos of the row and the tapped one's position. */
interface PhotoListener {
    fun onPhotoClicked(images: ArrayList<Photo>, position: Int)
}
