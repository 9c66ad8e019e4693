/*
 * Holds one tracked-filter row's views, found by id through bindView: name and description,
 * new-tasks counter, options button, notifications switch and progress bar.
 */
package app.subscriptions2

import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import app.epoxy.BaseViewHolder
import by.dorrinix.sm.R
import by.dorrinix.sm.ui.widget.CounterView

class TrackedFilterHolder : BaseViewHolder() {
    internal val filterName by bindView<TextView>(R.id.txt_filter_name)
    internal val filterDesc by bindView<TextView>(R.id.txt_filter_description)
    /**
     * Only the counter is public; the other views are module-internal.
     */
    val filterCounter by bindView<CounterView>(R.id.txt_filter_new_tasks)
    internal val filterOptions by bindView<ImageView>(R.id.action_filter_options)
    internal val switchNotifications by bindView<SwitchCompat>(R.id.switch_notifications)
    internal val progress by bindView<ProgressBar>(R.id.progress)
}
