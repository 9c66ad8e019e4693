package app.complain

import android.view.ViewParent
import by.dorrinix.sm.R

/**
 * The model class the Epoxy processor generates for [ComplainHeaderModel], written by hand: its holder, ids that
 * keep the model's type and the chained setter of its attribute.
 */
class ComplainHeaderModel_ : ComplainHeaderModel() {

    override fun createNewHolder(parent: ViewParent): ComplainHeaderViewHolder = ComplainHeaderViewHolder()

    override fun getDefaultLayout(): Int = R.layout.item_complain_header

    override fun id(key: CharSequence?): ComplainHeaderModel_ {
        super.id(key)
        return this
    }

    fun header(header: String?): ComplainHeaderModel_ {
        onMutation()
        this.header = header
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ComplainHeaderModel_ || !super.equals(other)) return false
        return header == other.header
    }

    override fun hashCode(): Int = 31 * super.hashCode() + (header?.hashCode() ?: 0)
}
