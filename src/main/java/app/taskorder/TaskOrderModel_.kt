package app.taskorder

import android.view.ViewParent
import by.dorrinix.sm.R
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2

/**
 * The model class the Epoxy processor generates for [TaskOrderModel], written by hand: its holder and the
 * chained setters the sort page's controller calls (the click listener is told the model's position).
 */
class TaskOrderModel_ : TaskOrderModel() {

    override fun createNewHolder(parent: ViewParent): TaskOrderHolder = TaskOrderHolder()

    override fun getDefaultLayout(): Int = R.layout.item_task_order_radio

    override fun id(id: Long): TaskOrderModel_ {
        super.id(id)
        return this
    }

    fun name(name: String): TaskOrderModel_ {
        onMutation()
        this.name = name
        return this
    }

    fun selected(selected: Boolean): TaskOrderModel_ {
        onMutation()
        this.selected = selected
        return this
    }

    fun onClickListener(listener: OnModelClickListener<TaskOrderModel_, TaskOrderHolder>?): TaskOrderModel_ {
        onMutation()
        onClickListener = listener?.let { T_2(it) }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is TaskOrderModel_ || !super.equals(other)) return false
        return name == other.name && selected == other.selected
    }

    override fun hashCode(): Int = 31 * (31 * super.hashCode() + name.hashCode()) + (if (selected) 1 else 0)
}
