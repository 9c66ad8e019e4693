package app.task.models

import android.view.View
import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [ProposalShowMoreModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class ProposalShowMoreModel_ : ProposalShowMoreModel() {

    override fun createNewHolder(parent: ViewParent): ProposalsShowMoreViewHolder = ProposalsShowMoreViewHolder()

    override fun getDefaultLayout(): Int = R.layout.list_item_show_more

    override fun id(key: CharSequence?): ProposalShowMoreModel_ {
        super.id(key)
        return this
    }

    fun text(showMoreText: String): ProposalShowMoreModel_ {
        onMutation()
        this.showMoreText = showMoreText
        return this
    }

    fun listener(onClickListener: View.OnClickListener?): ProposalShowMoreModel_ {
        onMutation()
        this.onClickListener = onClickListener
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ProposalShowMoreModel_ || !super.equals(other)) return false
        return showMoreText == other.showMoreText && (onClickListener == null) == (other.onClickListener == null)
    }

    override fun hashCode(): Int = 31 * (31 * (super.hashCode()) + showMoreText.hashCode()) + (if (onClickListener != null) 1 else 0)
}
