/*
 * Backs a photo picker grid. Each row loads its image asynchronously and shows a selection overlay
 * when its position is in chosenPositions. The view holders edit that set on click, and
 * getChosenPhotos maps it back to Photo objects.
 */
package app.uploader.photos

import app.support.RecyclerViewAdapter
import app.support.RecyclerViewHolder
import by.dorrinix.uploader.feature.photos_picker.adapter.PhotosPickerListener

import photo.Photo

import extensions.gone
import extensions.visible

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView

import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

class PhotoPickerAdapter(
    context: Context,
    val photoFiles: MutableList<Photo>,
    chosenPhotoFiles: MutableList<Photo>,
    val listener: PhotosPickerListener,
) : RecyclerViewAdapter() {

    val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Positions come from indexOf, so a chosen photo missing from photoFiles adds -1, and
     * duplicates collapse into one entry.
     */
    val chosenPositions: HashSet<Int> = HashSet<Int>().apply {
        chosenPhotoFiles.forEach {
            add(photoFiles.indexOf(it))
        }
    }

    override fun getItemCount(): Int = photoFiles.size

    override fun onBindViewHolder(holder: RecyclerViewHolder, position: Int) {
        val photoViewHolder = holder as PhotoViewHolder
        val photoFile = photoFiles[position]
        val imageView = photoViewHolder.imageView
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        val uri = photoFile.path
        val imageLoader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .build()
        // enqueue returns at once, and the image is set on the view when loading finishes.
        imageLoader.enqueue(request)
        val selectionArea = photoViewHolder.selectionArea

        // Reads through the holder's adapter, which is this adapter, since onCreateViewHolder
        // passes this.
        if (photoViewHolder.adapter.chosenPositions.contains(photoViewHolder.adapterPosition)) {
            selectionArea.visible()
        } else {
            selectionArea.gone()
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerViewHolder {
        val view = inflater.inflate(R.layout.list_item_help_upload_photo_file, parent, false)
        return PhotoViewHolder(this, view)
    }

    /**
     * The result follows HashSet iteration order, not the order of photoFiles.
     */
    fun getChosenPhotos(): ArrayList<Photo> = chosenPositions
        .map { photoFiles[it] }
        .toCollection(arrayListOf())

}
