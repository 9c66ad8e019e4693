package lists

import android.view.View
import android.view.ViewParent
import app.attachments.PhotosAdapterListener
import by.dorrinix.sm.core.backend.entity.services.Photo

/**
 * What Epoxy's processor makes of [PortfolioModel] for the executor profile's portfolio row
 * (ExecutorProfileController): the concrete model with the setters the controller calls; a tap on a photo goes to
 * the [PhotoListener] with the row's photos and the tapped one's position.
 */
class PhotoModel : PortfolioModel() {

    override fun createNewHolder(parent: ViewParent): PortfolioHolder = PortfolioHolder()

    fun photos(photos: List<Photo>) {
        portfolios = photos
    }

    fun onPhotoListener(listener: PhotoListener?) {
        sortOrder = listener?.let { photoListener ->
            object : PhotosAdapterListener {
                override fun onItemClick(position: Int, itemView: View) {
                    photoListener.onPhotoClicked(ArrayList(portfolios), position)
                }
            }
        }
    }
}
