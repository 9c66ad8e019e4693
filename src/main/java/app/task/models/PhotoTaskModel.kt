/*
 * Epoxy model for the task's photos row, which fills a nested horizontal RecyclerView. The chained
 * setters record the photos and the tap listener, calling onMutation first. bind reuses the list's
 * PhotosAdapter, or creates one on first bind, then points its click callback at the listener with
 * the current photos. equals and hashCode compare the photos but only whether a listener is set,
 * so a new listener instance alone does not rebind the row.
 */
package app.task.models

import android.content.res.Resources
import android.view.ViewParent
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.attachments.PhotosAdapter
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.Photo
import com.airbnb.epoxy.EpoxyModelWithHolder
import listeners.ActionClickListener
import viewholder.BaseViewHolder
import kotlin.math.roundToInt

/**
 * The task page's photos row (holder_task_photos): the task's images in a horizontal list of 96dp squares; a tap on
 * one goes to [listener] with all the photos and the tapped position.
 */
class PhotoTaskModel : EpoxyModelWithHolder<PhotoTaskModel.Holder>() {

    var photos: List<Photo> = emptyList()

    var listener: ActionClickListener? = null

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun getDefaultLayout(): Int = R.layout.holder_task_photos

    override fun id(key: CharSequence?): PhotoTaskModel {
        super.id(key)
        return this
    }

    fun photos(photos: List<Photo>): PhotoTaskModel {
        onMutation()
        this.photos = photos
        return this
    }

    fun listener(listener: ActionClickListener?): PhotoTaskModel {
        onMutation()
        this.listener = listener
        return this
    }

    override fun bind(holder: Holder) {
        val list = holder.photoList
        // Item size is 96dp converted to pixels with the system display density and rounded; a
        // density of 2.75 gives 264. A new adapter also gets a horizontal layout manager, so a
        // recycled list keeps both.
        val adapter = list.adapter as? PhotosAdapter ?: PhotosAdapter((96f * Resources.getSystem().displayMetrics.density).roundToInt()).also {
            list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
            list.adapter = it
        }
        // Copied to locals so the click callback keeps this bind's photos and listener rather than
        // reading the model's fields later.
        val photos = this.photos
        val listener = this.listener
        adapter.listener = object : PhotosAdapter.OnUserClickListener {
            override fun onItemClick(position: Int, itemView: android.view.View) {
                listener?.onPhotoClick(photos, position)
            }
        }
        adapter.setPhotos(photos)
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is PhotoTaskModel || !super.equals(other)) return false
        return photos == other.photos && (listener == null) == (other.listener == null)
    }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + photos.hashCode()) + (if (listener != null) 1 else 0)

    class Holder : BaseViewHolder() {
        val photoList by bindView<RecyclerView>(R.id.task_photos_list)
    }
}
