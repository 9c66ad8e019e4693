/*
 * Holds the header row's title view for ComplainHeaderModel.
 */
package app.complain

import android.widget.TextView
import by.dorrinix.sm.R
import epoxy.BaseViewHolder

class ComplainHeaderViewHolder : BaseViewHolder() {

    val complainHeader: TextView by viewBinding(R.id.complainHeader)

}
