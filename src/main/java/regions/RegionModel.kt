/*
 * Describes one region row for Epoxy. The chained setters store the region, its checked state and
 * a click listener, and bind copies them onto the holder's check box and row. Equality and hash
 * decide whether Epoxy treats the row as changed after a list update.
 */
package regions

import android.view.View
import android.view.ViewParent
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.airbnb.epoxy.OnModelClickListener
import com.airbnb.epoxy.T_2

/**
 * A region row of the region pickers (the generated model, written by hand): the region, whether it is checked,
 * and the row click, told the model and its position.
 */
class RegionModel : EpoxyModelWithHolder<RegionHolder>() {

    var region: Region? = null
    var checked: Boolean = false
    var clickListener: View.OnClickListener? = null

    override fun getDefaultLayout(): Int = R.layout.item_region_check

    override fun createNewHolder(parent: ViewParent): RegionHolder = RegionHolder()

    override fun bind(holder: RegionHolder) {
        holder.check.text = region?.name
        holder.check.isChecked = checked
        // A null listener clears the one left by an earlier bind, since holders are reused.
        holder.itemView.setOnClickListener(clickListener)
    }

    fun region(region: Region): RegionModel {
        // onMutation runs before the field changes so Epoxy can flag a change made after the model
        // was added.
        onMutation()
        this.region = region
        return this
    }

    fun checked(checked: Boolean): RegionModel {
        onMutation()
        this.checked = checked
        return this
    }

    fun clickListener(listener: OnModelClickListener<RegionModel, RegionHolder>?): RegionModel {
        onMutation()
        clickListener = listener?.let { T_2(it) }
        return this
    }

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is RegionModel || !super.equals(other)) return false
        // The listener is not compared, so a row whose only change is its listener counts as
        // unchanged and keeps its old binding.
        return region?.id == other.region?.id && region?.name == other.region?.name && checked == other.checked
    }

    /**
     * The name is left out of the hash. That still agrees with equals, because equal models share
     * an id and a checked flag.
     */
    override fun hashCode(): Int = 31 * (31 * super.hashCode() + (region?.id?.hashCode() ?: 0)) + (if (checked) 1 else 0)
}
