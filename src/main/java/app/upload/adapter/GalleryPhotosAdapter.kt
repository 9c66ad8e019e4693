/*
 * Feeds an upload grid whose first two positions are fixed upload and camera cells, followed by
 * one cell per photo. selectedPhotos is the caller's list, shared by reference with every
 * GalleryPhotoHolder, which adds and removes items in it. selectedCount remembers the size last
 * reported, so each change can pass the old and new sizes to uploader.postScroll. clearSelection
 * and updatePhotos edit the same list and keep that count in step.
 */
package app.upload.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.uploader.R
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import coil3.load
import photo.Photo2

class GalleryPhotosAdapter(
    val uploader: UploaderFragment,
    val selectedPhotos: MutableList<Photo2>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var photos: List<Photo2> = ArrayList()
    /**
     * Starts at the initial size of the given selection, so the first report compares against that
     * size.
     */
    var selectedCount: Int = selectedPhotos.size

    /**
     * Two extra items are added for the fixed cells, so 5 photos give 7 positions.
     */
    override fun getItemCount(): Int = photos.size + 2

    /**
     * View types are layout resource ids, which onCreateViewHolder and onBindViewHolder switch on
     * directly.
     */
    override fun getItemViewType(position: Int): Int = when (position) {
        0 -> R.layout.cell_upload
        1 -> R.layout.cell_upload_camera
        else -> R.layout.cell_upload_gallery_photo
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder.itemViewType) {
            R.layout.cell_upload -> {
                // The upload cell is kept out of the recycled pool.
                holder.setIsRecyclable(false)
            }
            R.layout.cell_upload_gallery_photo -> {
                val galleryHolder = holder as GalleryPhotoHolder
                val innerPosition = position - 2
                val photo =
                    if (innerPosition < 0) {
                        photos[0]
                    } else {
                        photos[innerPosition]
                    }
                // Looks up the holder's views again, then reapplies this photo's checked state and
                // a fresh touch listener.
                galleryHolder.findViews()
                galleryHolder.galleryPhotoCheckbox.isChecked =
                    galleryHolder.adapter.selectedPhotos.contains(photo)
                galleryHolder.galleryPhotoCheckbox.setOnTouchListener(
                    PhotoCheckTouchListener(galleryHolder)
                )
                galleryHolder.gallerPhotoView.scaleType = ImageView.ScaleType.CENTER_CROP
                // Coil loads the image from the photo's path into the cropped view.
                galleryHolder.gallerPhotoView.load(photo.path)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            R.layout.cell_upload_camera -> {
                val view = inflater.inflate(R.layout.cell_upload_camera, parent, false)
                val holder = PlainViewHolder(view)
                view.setOnClickListener(AdapterClickListener(this, 1))
                holder
            }
            R.layout.cell_upload -> {
                val view = inflater.inflate(R.layout.cell_upload, parent, false)
                val holder = PlainViewHolder(view)
                view.setOnClickListener(AdapterClickListener(this, 0))
                holder
            }
            R.layout.cell_upload_gallery_photo -> {
                val view = inflater.inflate(R.layout.cell_upload_gallery_photo, parent, false)
                GalleryPhotoHolder(this, view)
            }
            else -> throw IllegalStateException("Unsupported view type: $viewType")
        }
    }

    /**
     * Resets selection and notifies all changed photos
     */
    fun clearSelection() {
        // The list is copied before clearing, because the old entries are needed to find which
        // cells to redraw.
        val oldSelection = ArrayList(selectedPhotos)
        selectedPhotos.clear()
        selectedCount = 0
        for (oldSelectedPhoto in oldSelection) {
            // indexOf returns -1 for a photo not in the current list, which gives position 1, and
            // the check below skips it; a photo at index 3 redraws position 5.
            val position = photos.indexOf(oldSelectedPhoto) + 2
            if (position >= 2) {
                notifyItemChanged(position)
            }
        }
        // report the old and new selection count
        uploader.postScroll(oldSelection.size, selectedPhotos.size)
        selectedCount = selectedPhotos.size
    }

    /**
     * Sets new photos and removes those photos from selection that are no longer present
     */
    fun updatePhotos(photos: List<Photo2>) {
        this.photos = photos
        // drop selected photos that are gone
        val selection = this.selectedPhotos
        var changed = false
        // Removing through the iterator avoids a ConcurrentModificationException from editing the
        // list while looping over it.
        val it = selection.iterator()
        while (it.hasNext()) {
            val photo = it.next()
            if (!this.photos.contains(photo)) {
                it.remove()
                changed = true
            }
        }
        // Reports only when at least one selected photo was dropped.
        if (changed) {
            // report the old and new selection count
            uploader.postScroll(selectedCount, selection.size)
            selectedCount = selection.size
        }
    }
}
