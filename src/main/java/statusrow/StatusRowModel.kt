/*
 * Holds one status row's data for an Epoxy list: the setters record each change, bind writes the
 * name and checked state into the row's checkbox, and equals and hashCode let the list tell
 * changed rows from unchanged ones.
 */
package statusrow

import android.view.View
import android.view.ViewParent
import android.widget.CheckBox
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2
import epoxy.BaseViewHolder

/**
 * A checkable task status row of the filter's status page (the generated model of the row, written by
 * hand): its name, the status it stands for, whether it is checked, and the row click told the position.
 */
class StatusRowModel : EpoxyModelWithHolder<StatusRowModel.Holder>() {

    var name: String = ""
    var status: TaskStatus? = null
    var checked: Boolean = false
    /**
     * Left out of equals and hashCode, so a new listener alone does not mark the row as changed.
     */
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_task_status_check

    override fun createNewHolder(parent: ViewParent): Holder = Holder()

    override fun bind(holder: Holder) {
        holder.check.text = name
        holder.check.isChecked = checked
        // The listener goes on the whole row, not only the checkbox.
        holder.itemView.setOnClickListener(clickListener)
    }

    fun name(name: String): StatusRowModel {
        // onMutation runs before each write so that Epoxy can check the model may still be
        // changed.
        onMutation()
        this.name = name
        return this
    }

    fun status(status: TaskStatus): StatusRowModel {
        onMutation()
        this.status = status
        return this
    }

    fun checked(checked: Boolean): StatusRowModel {
        onMutation()
        this.checked = checked
        return this
    }

    fun clickListener(listener: OnModelClickListener<StatusRowModel, Holder>?): StatusRowModel {
        onMutation()
        // A null listener leaves clickListener null, and bind then sets no click handler on the
        // row.
        clickListener = listener?.let { T_2(it) }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is StatusRowModel || !super.equals(other)) return false
        return name == other.name && status == other.status && checked == other.checked
    }

    /**
     * Built from the same three fields as equals; a null status hashes to 0.
     */
    override fun hashCode(): Int = 31 * (31 * (31 * super.hashCode() + name.hashCode()) + status.hashCode()) +
        (if (checked) 1 else 0)

    class Holder : BaseViewHolder() {
        val check: CheckBox by bindView(R.id.statusCheck)
    }
}
