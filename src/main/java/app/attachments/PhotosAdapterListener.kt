package app.attachments

import android.view.View

/** Told which photo of a [PhotosAdapter] row was tapped: its position and its view. */
interface PhotosAdapterListener {
    fun onItemClick(position: Int, itemView: View) {}
}
