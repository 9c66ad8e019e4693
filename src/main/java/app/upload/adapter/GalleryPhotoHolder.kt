/*
 * Holds one gallery photo cell and turns a checkbox tap into a change of the adapter's shared
 * selection list. Before toggling, isPhotoActive always lets a deselect through, but lets a new
 * select through only while the uploader's limit is not reached. After toggling, the uploader is
 * told the old and new selection sizes.
 */
package app.upload.adapter

import by.dorrinix.sm.R
import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.profile.status.ClickDispatcher

class GalleryPhotoHolder(
    val adapter: GalleryPhotosAdapter,
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    lateinit var gallerPhotoView: ImageView
    lateinit var galleryPhotoCheckbox: CheckBox

    init {
        findViews()
    }

    /**
     * Called from init and again by the adapter on every bind, so these fields are reassigned each
     * time.
     */
    fun findViews() {
        gallerPhotoView = itemView.findViewById(R.id.clvg_photo)

        itemView.findViewById<View>(R.id.cvl_container)
        galleryPhotoCheckbox = itemView.findViewById(R.id.clvg_checkbox)
        itemView
            .findViewById<View>(R.id.clvg_camera)
            .setOnClickListener(ClickDispatcher(4, this))
    }

    /**
     * Checks whether the photo may be toggled
     *
     * @return true if the photo is selected or more photos may still be selected,
     * otherwise shows the photo limit message and returns false
     */
    internal fun isPhotoActive(): Boolean {
        val uploader = adapter.uploader
        return if (galleryPhotoCheckbox.isChecked || !uploader.isPhotoLimitReached()) true else {
            uploader.showPhotoLimitMessage()
            false
        }
    }

    fun toggleSelection() {
        val ad = adapter
        // Skips taps on a holder that is no longer bound to an adapter position.
        if (adapterPosition == RecyclerView.NO_POSITION) return
        if (isPhotoActive()) {
            galleryPhotoCheckbox.isChecked = !galleryPhotoCheckbox.isChecked
            val checked = galleryPhotoCheckbox.isChecked
            // Adapter positions 0 and 1 are the upload and camera cells, so adapter position 5
            // maps to photos[3]; a negative result falls back to the first photo.
            val pos = adapterPosition - 2
            val photo = if (pos < 0) ad.photos[0] else ad.photos[pos]
            val selectedPhotos = ad.selectedPhotos
            if (checked) {
                selectedPhotos.add(photo)
            } else {
                selectedPhotos.remove(photo)
            }

            // postScroll receives the previous count before selectedCount is updated, e.g. 2 then
            // 3 after a select.
            ad.uploader.postScroll(ad.selectedCount, selectedPhotos.size)
            ad.selectedCount = selectedPhotos.size
        }
    }
}
