/*
 * View holder for a respond list row: the section title, the respond balance line and a divider
 * below the row.
 */
package app.belsaria

import android.view.View
import android.widget.TextView
import by.dorrinix.sm.R
import viewholder.BaseViewHolder

/**
 * View holder for respond item
 */
class RespondItemHolder : BaseViewHolder() {
    val tvTitle: TextView by bind(R.id.simple_list_item_1)
    val tvResponds: TextView by bind(R.id.sub_title)
    val viewDivider: View by bind(R.id.divider)
}
