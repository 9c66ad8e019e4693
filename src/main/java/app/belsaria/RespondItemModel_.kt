/*
 * Three chained setters fill a respond row's balance entry, divider flag and click callback, and
 * each calls onMutation before it writes. equals and hashCode cover only the entry and the flag,
 * so a model that differs just in its callback counts as unchanged and Epoxy does not rebind the
 * row for it.
 */
package app.belsaria

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.task.RespondSectionBalance
import by.dorrinix.sm.feature.respond_list.RespondListCallback

/** What Epoxy's processor makes of [RespondItemModel]: the holder and chained setters. */
class RespondItemModel_ : RespondItemModel() {

    override fun createNewHolder(parent: ViewParent): RespondItemHolder = RespondItemHolder()

    override fun id(vararg ids: Number?): RespondItemModel_ = apply { super.id(*ids) }

    fun respondListItem(respondListItem: RespondSectionBalance?): RespondItemModel_ = apply {
        onMutation()
        this.respondListItem = respondListItem
    }

    fun showDivider(showDivider: Boolean?): RespondItemModel_ = apply {
        onMutation()
        this.showDivider = showDivider
    }

    fun onClickListener(onClickListener: RespondListCallback?): RespondItemModel_ = apply {
        onMutation()
        this.onClickListener = onClickListener
    }

    override fun equals(other: Any?): Boolean =
        other is RespondItemModel_ && super.equals(other) && respondListItem == other.respondListItem &&
            showDivider == other.showDivider

    /**
     * Each null value adds 0 at its step, so a null entry and a null flag give 961 times the super
     * hash.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (respondListItem?.hashCode() ?: 0)) + (showDivider?.hashCode() ?: 0)
}
