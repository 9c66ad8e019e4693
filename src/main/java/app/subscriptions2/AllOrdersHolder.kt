/*
 * Holds the views of the all-tasks row, each found by id through bindView: two click targets, a
 * counter for new offers and a premium action.
 */
package app.subscriptions2

import android.view.View
import android.widget.TextView
import app.epoxy.BaseViewHolder
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.CounterView

class AllOrdersHolder : BaseViewHolder() {
    internal val allTasks by bindView<TextView>(R.id.action_view_all_tasks)
    internal val offerTasks by bindView<View>(R.id.action_view_offers)
    internal val offersNewCount by bindView<CounterView>(R.id.txt_offers_new_count)
    internal val setPremium by bindView<TextView>(R.id.action_set_premium)
}
