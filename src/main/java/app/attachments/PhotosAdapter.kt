package app.attachments

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.core.backend.entity.services.Photo
import coil3.load

/**
 * A horizontal row of photos (an executor's portfolio): each photo's small image, [size] pixels square (0: the
 * row's height); a tap goes to [listener] with the photo's position.
 */
class PhotosAdapter(private val size: Int = 0) : RecyclerView.Adapter<PhotosAdapter.PhotoHolder>() {

    /** The photos shown; [setPhotos] replaces them. */
    val photos: MutableList<Photo> = ArrayList()

    var listener: PhotosAdapterListener? = null

    /** A listener of the proposal rows' portfolio, under the name they give it. */
    interface OnUserClickListener : PhotosAdapterListener

    fun setPhotos(photos: List<Photo>?) {
        this.photos.clear()
        photos?.let { this.photos.addAll(it) }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoHolder {
        val side = if (size > 0) size else ViewGroup.LayoutParams.MATCH_PARENT
        val image = ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(if (size > 0) size else ViewGroup.LayoutParams.WRAP_CONTENT, side)
            scaleType = ImageView.ScaleType.CENTER_CROP
            adjustViewBounds = true
        }
        return PhotoHolder(image)
    }

    override fun onBindViewHolder(holder: PhotoHolder, position: Int) {
        val photo = photos[position]
        holder.image.load(photo.p280x280Url ?: photo.originalUrl)
        holder.itemView.setOnClickListener { view ->
            val at = holder.bindingAdapterPosition
            if (at != RecyclerView.NO_POSITION) listener?.onItemClick(at, view)
        }
    }

    class PhotoHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
