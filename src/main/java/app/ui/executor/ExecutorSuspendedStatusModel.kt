/*
 * Epoxy model for a suspended executor. It uses the same layout as ExecutorStatusModel but takes
 * no attributes and fills every view from fixed resources.
 */
package app.ui.executor

import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import android.view.ViewParent
import extensions.gone

@EpoxyModelClass
open class ExecutorSuspendedStatusModel() : EpoxyModelWithHolder<ExecutorSuspendedStatusHolder>() {

    override fun getDefaultLayout() = 2131558700

    override fun createNewHolder(parent: ViewParent) = ExecutorSuspendedStatusHolder()


    override fun bind(viewHolder: ExecutorSuspendedStatusHolder) = with(viewHolder) {
        profileStatusImage.setImageResource(2131231073)

        profileStatus.setText(2131952399)

        // The title colour is the same one ExecutorStatusModel uses for NORMAL, FINED and OVERDUE.
        profileStatus.setTextColor(itemView.context.getColor(2131100852))

        profileStatusReason.setText(2131952400)

        // This card sets no explanation text, so that view is hidden.
        profileStatusExplain.gone()
    }
}
