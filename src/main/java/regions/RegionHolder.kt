package regions

import android.widget.CheckBox
import by.dorrinix.sm.R
import epoxy.BaseViewHolder

/** A region row: one check box with the region's name. */
class RegionHolder : BaseViewHolder() {
    val check: CheckBox by bindView(R.id.region_check)
}
