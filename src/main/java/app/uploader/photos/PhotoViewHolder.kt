/*
 * Holds one picker row and toggles its position in the adapter's chosenPositions when either the
 * image or the overlay is tapped. Removal is always allowed, while adding checks the host
 * activity's photo limit.
 */
package app.uploader.photos

import app.support.RecyclerViewHolder

import snackbar.showSnackbar

import android.view.View
import android.widget.ImageView

import by.dorrinix.uploader.feature.photos_picker.PhotosPickerActivity

class PhotoViewHolder(
    val adapter: PhotoPickerAdapter,
    itemView: View,
) : RecyclerViewHolder(itemView) {

    val imageView: ImageView = itemView.findViewById(R.id.photo_file_image)

    val selectionArea: View = itemView.findViewById(R.id.selection_area)

    init {
        selectionArea.setOnClickListener { toggleSelection() }
        imageView.setOnClickListener { toggleSelection() }
    }

    fun toggleSelection() {
        val position = adapterPosition
        val positions = adapter.chosenPositions

        if (positions.contains(position)) {
            positions.remove(position)
            // The change notice makes the adapter rebind this row, which hides or shows the
            // overlay.
            adapter.notifyItemChanged(position)
            return
        }

        val listener = adapter.listener as PhotosPickerActivity
        // Selection is refused once the photo limit would be exceeded.
        val select = if (listener.photosLimit != Int.MAX_VALUE) {
            // For example, with a limit of 5, 2 photos already present and 3 chosen here, 5 is not
            // below 5, so a snackbar is shown and nothing is added.
            val selectedCount = listener.photosAdapter.getChosenPhotos().size + listener.currentPhotosCount
            val belowLimit = selectedCount < listener.photosLimit

            if (!belowLimit) {
                listener.showSnackbar(
                    listener.getString(R.string.desk_upl_mas_limit, listener.photosLimit),
                    listener.selectedPhotosCount
                )
            }
            belowLimit
        } else true

        if (select) {
            positions.add(position)
            adapter.notifyItemChanged(position)
        }

    }

}
