package offer.epoxy

import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2

/**
 * The model class the Epoxy processor generates for [OfferTaskModel], written by hand: the holder it creates,
 * ids that keep the model's type, and the chained attribute setters the offer list's controller calls (the click
 * listener is wrapped as Epoxy wraps model click listeners).
 */
class OfferTaskModel_ : OfferTaskModel() {

    override fun createNewHolder(parent: ViewParent): ComplainHolder = ComplainHolder()

    override fun id(id: Long): OfferTaskModel_ {
        super.id(id)
        return this
    }

    override fun id(key: CharSequence?): OfferTaskModel_ {
        super.id(key)
        return this
    }

    fun taskFull(taskFull: TaskFull): OfferTaskModel_ {
        onMutation()
        this.taskFull = taskFull
        return this
    }

    fun selected(selected: Boolean): OfferTaskModel_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun onOfferClickListener(listener: OnModelClickListener<OfferTaskModel_, ComplainHolder>?): OfferTaskModel_ {
        onMutation()
        this.onOfferClickListener = listener?.let { T_2(it) }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is OfferTaskModel_ || !super.equals(other)) return false
        // Only the presence of a click listener counts, as in Epoxy's generated models.
        return taskFull == other.taskFull && selected == other.selected &&
            (onOfferClickListener == null) == (other.onOfferClickListener == null)
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + taskFull.hashCode()
        result = 31 * result + (if (selected) 1 else 0)
        result = 31 * result + (if (onOfferClickListener != null) 1 else 0)
        return result
    }
}
