/*
 * Holds the buy-responds row's views, the section name text and the buy button, found by id
 * through bindView.
 */
package app.task.models

import by.dorrinix.sm.R
import android.view.View
import android.widget.TextView
import app.holder.BaseViewHolder

class BuyRespondsHolder : BaseViewHolder() {
    val sectionsView by bindView<TextView>(R.id.tv_section)
    val buyRespondButton by bindView<View>(R.id.btn_buy_respond)

}
