/*
 * Compares an old and a new Photo2 list for DiffUtil, which UploaderEventCollector uses to animate
 * gallery changes.
 */
package by.dorrinix.uploader.feature.uploader

import androidx.recyclerview.widget.DiffUtil
import photo.Photo2

class ImageDiffCallback(
    private val oldList: List<Photo2>,
    private val newList: List<Photo2>
) : DiffUtil.Callback() {
    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * This delegates to the content check, so two photos match only when their ids are equal.
     */
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        areContentsTheSame(oldItemPosition, newItemPosition)

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
        oldList[oldItemPosition].id == newList[newItemPosition].id
}
