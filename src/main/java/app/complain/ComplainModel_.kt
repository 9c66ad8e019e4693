package app.complain

import android.view.ViewParent
import by.dorrinix.sm.R
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2

/**
 * The model class the Epoxy processor generates for [ComplainModel], written by hand: its holder, ids that keep
 * the model's type, and the chained setters under the names the complaint list calls (the click listener is
 * wrapped so that it is told the model and its position).
 */
class ComplainModel_ : ComplainModel() {

    override fun createNewHolder(parent: ViewParent): ComplainRadioViewHolder = ComplainRadioViewHolder()

    override fun getDefaultLayout(): Int = R.layout.item_complain_radio_button

    override fun id(id: Long): ComplainModel_ {
        super.id(id)
        return this
    }

    fun entity(entity: String): ComplainModel_ {
        onMutation()
        this.entity = entity
        return this
    }

    fun isSelected(selected: Boolean): ComplainModel_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun clickListener(listener: OnModelClickListener<ComplainModel_, ComplainRadioViewHolder>?): ComplainModel_ {
        onMutation()
        onClickListener = listener?.let { T_2(it) }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ComplainModel_ || !super.equals(other)) return false
        return entity == other.entity && selected == other.selected &&
            (onClickListener == null) == (other.onClickListener == null)
    }

    override fun hashCode(): Int {
        var result = 31 * super.hashCode() + entity.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        return 31 * result + (if (onClickListener != null) 1 else 0)
    }
}
