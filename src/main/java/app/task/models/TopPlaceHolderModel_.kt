package app.task.models

import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [TopPlaceHolderModel], written by hand: its holder and layout, ids that
 * keep the model's type, and the chained attribute setters under the names the task page's list calls.
 */
class TopPlaceHolderModel_ : TopPlaceHolderModel() {

    override fun createNewHolder(parent: ViewParent): TopPlaceHolderHolder = TopPlaceHolderHolder()

    override fun getDefaultLayout(): Int = R.layout.holder_top_plate

    override fun id(key: CharSequence?): TopPlaceHolderModel_ {
        super.id(key)
        return this
    }

    fun text(topPlaceHolderText: String?): TopPlaceHolderModel_ {
        onMutation()
        this.topPlaceHolderText = topPlaceHolderText
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TopPlaceHolderModel_ || !super.equals(other)) return false
        return topPlaceHolderText == other.topPlaceHolderText
    }

    override fun hashCode(): Int = 31 * (super.hashCode()) + (topPlaceHolderText?.hashCode() ?: 0)
}
