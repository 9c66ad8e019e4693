/*
 * Epoxy model that shows an executor's UNP after a label prefix, and shows the company name only
 * when one is present.
 */
package app.ui.executor

import android.view.ViewParent
import android.view.View
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import company.ExecutorUnpInfo

@EpoxyModelClass
open class ExecutorUnpModel() : EpoxyModelWithHolder<ExecutorUnpHolder>() {
    @EpoxyAttribute
    var executorUnp: ExecutorUnpInfo? = null

    override fun getDefaultLayout() = 2131558678

    override fun createNewHolder(parent: ViewParent) = ExecutorUnpHolder()

    override fun bind(viewHolder: ExecutorUnpHolder) = with(viewHolder) {
        // String concatenation turns a null executorUnp or unp into the text "null" after the
        // label.
        companyUnp.text = itemView.context.getString(2131952408) + executorUnp?.unp

        // Visibility is set in both branches, so a reused view never keeps the name or visibility
        // left by a previous bind.
        if (executorUnp?.companyName != null) {
            companyName.visibility = View.VISIBLE
            companyName.text = executorUnp?.companyName
        } else {
            companyName.visibility = View.GONE
        }

    }
}
