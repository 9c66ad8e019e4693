/*
 * Displays image uploads in a RecyclerView, each row showing a thumbnail and its upload status. A
 * full bind hides the overlay, applies the status with false and loads the image through Coil's
 * shared loader. A change notified with an ImageUploadStatus payload only rebinds the status,
 * passing true.
 */
package app.upload.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.ui.setGone
import by.dorrinix.uploader.R
import by.dorrinix.uploader.core.entity.ImageUpload
import by.dorrinix.uploader.core.entity.ImageUploadStatus
import by.dorrinix.uploader.feature.uploader.UploaderFragment
import coil3.ImageLoader
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.target

class ImageUploadAdapter(
    val uploader: UploaderFragment
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A null list counts as zero rows, but binding dereferences it with !!, so it must be non-null
     * whenever rows exist.
     */
    var images: MutableList<ImageUpload>? = mutableListOf()

    override fun getItemCount(): Int {
        return images?.size ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return UploadStatusViewHolder(this, LayoutInflater.from(parent.context).inflate(
            R.layout.adapter_image_upload_list, parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates UploadStatusViewHolder.
        onBindViewHolder(holder as UploadStatusViewHolder, position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: List<Any>) {
        val h = holder as UploadStatusViewHolder
        // Empty payloads mean a full rebind; a first payload of any other type leaves the row
        // untouched.
        if (payloads.isEmpty()) {
            onBindViewHolder(h, position)
        } else if (payloads.firstOrNull() is ImageUploadStatus) {
            // Partial update: only the upload status changed
            val status = payloads.firstOrNull() as ImageUploadStatus
            h.bindStatus(status, true)
        }
    }

    fun onBindViewHolder(holder: UploadStatusViewHolder, position: Int) {
        val data = images!![position]

        // Resetting the overlay clears state left over from a recycled row.
        holder.overlayView.setGone()
        holder.bindStatus(data.status, false)

        holder.imageUploadImageView.scaleType = ImageView.ScaleType.CENTER_CROP

        val imageView = holder.imageUploadImageView
        val uri = data.image()
        val imageLoader: ImageLoader = SingletonImageLoader.get(imageView.context)
        val request = ImageRequest.Builder(imageView.context)
            .data(uri)
            .target(imageView)
            .build()
        // enqueue returns immediately and the image is set on imageView once loading finishes.
        imageLoader.enqueue(request)
    }
}
