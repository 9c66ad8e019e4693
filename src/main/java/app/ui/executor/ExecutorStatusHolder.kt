/*
 * View holder that looks up the status image and the three text views of the status card, which
 * ExecutorStatusModel fills in.
 */
package app.ui.executor

import by.dorrinix.sm.R
import android.widget.ImageView
import android.widget.TextView
import holder.BaseViewHolder

class ExecutorStatusHolder : BaseViewHolder() {
    internal val profileStatusImage by bindView<ImageView>(R.id.profileStatusImage)
    internal val profileStatus by bindView<TextView>(R.id.profileStatus)
    internal val profileStatusReason by bindView<TextView>(R.id.profileStatusReason)
    internal val profileStatusExplain by bindView<TextView>(R.id.profileStatusExplain)
}
