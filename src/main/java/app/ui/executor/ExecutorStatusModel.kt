/*
 * Epoxy model that renders an executor's status card from statusInfoExecutor. bind maps the status
 * through five separate when expressions: icon, title, title colour, reason line and explanation
 * text. A new status must be added to every one of them. A null info or a status with no branch
 * throws IllegalArgumentException in the first when, before any view is changed.
 */
package app.ui.executor

import android.text.method.LinkMovementMethod
import android.view.ViewParent
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorStatus
import by.dorrinix.sm.core.backend.entity.services.profile.StatusInfoExecutor
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import browser.openUrl
import links.setLinkText

@EpoxyModelClass
open class ExecutorStatusModel() : EpoxyModelWithHolder<ExecutorStatusHolder>() {
    @EpoxyAttribute
    var statusInfoExecutor: StatusInfoExecutor? = null

    @EpoxyAttribute
    protected var comment: String? = null

    override fun getDefaultLayout() = 2131558700

    override fun createNewHolder(parent: ViewParent) = ExecutorStatusHolder()


    override fun bind(viewHolder: ExecutorStatusHolder) = with(viewHolder) {

            // NORMAL, FINED and OVERDUE share one icon, while CHARGE_DOWN and LACK each have their
            // own. A null status reaches else, and the message then ends in "null".
            profileStatusImage.setImageResource(
                when (val executorStatus = statusInfoExecutor?.status) {
                    ExecutorStatus.NORMAL,
                    ExecutorStatus.FINED,
                    ExecutorStatus.OVERDUE -> 2131231073
                    ExecutorStatus.CHARGE_DOWN -> 2131231170
                    ExecutorStatus.LACK -> 2131231012
                    else -> throw IllegalArgumentException("This status profile is not supported:${executorStatus?.name}")
                }
            )

        profileStatus.text = when (val executorStatus = statusInfoExecutor?.status) {
            ExecutorStatus.NORMAL -> itemView.context.getString(2131952379)
            ExecutorStatus.FINED -> itemView.context.getString(2131952380)
            ExecutorStatus.OVERDUE -> itemView.context.getString(2131952388)
            ExecutorStatus.CHARGE_DOWN -> itemView.context.getString(2131952390)
            ExecutorStatus.LACK -> itemView.context.getString(2131952393)
            else -> throw IllegalArgumentException("This status profile is not supported:${executorStatus?.name}")
        }

        // The colour groups match the icon groups: one colour for the three ordinary states, and a
        // separate one each for CHARGE_DOWN and LACK.
        profileStatus.setTextColor(
            when (val executorStatus = statusInfoExecutor?.status) {
                ExecutorStatus.NORMAL,
                ExecutorStatus.FINED,
                ExecutorStatus.OVERDUE -> itemView.context.getColor(2131100852)
                ExecutorStatus.CHARGE_DOWN -> itemView.context.getColor(2131099868)
                ExecutorStatus.LACK -> itemView.context.getColor(2131099687)
                else -> throw IllegalArgumentException("This status profile is not supported:${executorStatus?.name}")
            }
        )

        // FINED, OVERDUE and LACK substitute an empty string for a null comment.
        profileStatusReason.text = when (val executorStatus = statusInfoExecutor?.status) {
            // For NORMAL, the reason line shows the same resource as the title.
            ExecutorStatus.NORMAL -> itemView.context.getString(2131952379)
            // FINED and OVERDUE format the same resource with the comment, so their reason lines
            // read the same. String.format uses the default locale.
            ExecutorStatus.FINED -> String.format(
                itemView.context.getString(2131952382),
                statusInfoExecutor?.comment ?: ""
            )
            ExecutorStatus.OVERDUE -> String.format(
                itemView.context.getString(2131952382),
                statusInfoExecutor?.comment ?: ""
            )
            ExecutorStatus.CHARGE_DOWN -> itemView.context.getString(2131952392)
            // LACK passes the comment as a format argument to getString, so the resource's own
            // placeholder decides where it appears.
            ExecutorStatus.LACK -> itemView.context.getString(
                2131951785,
                statusInfoExecutor?.comment ?: ""
            )
            else -> throw IllegalArgumentException("This status profile is not supported:${executorStatus?.name}")
        }

        // This text comes from a resource set separate from the title's, except for NORMAL. It is
        // handed to setLinkText rather than set directly.
        val status = when (val executorStatus = statusInfoExecutor?.status) {
            ExecutorStatus.NORMAL -> itemView.context.getString(2131952379)
            ExecutorStatus.FINED -> itemView.context.getString(2131952381)
            ExecutorStatus.OVERDUE -> itemView.context.getString(2131952389)
            ExecutorStatus.CHARGE_DOWN -> itemView.context.getString(2131952391)
            ExecutorStatus.LACK -> itemView.context.getString(2131952394)
            else -> throw IllegalArgumentException("This status profile is not supported:${executorStatus?.name}")
        }

        // The explanation text carries a link to the billing page, which a click opens in the browser.
        profileStatusExplain.setLinkText(status, true) {
            // it is the link target passed back by setLinkText.
            openUrl(itemView.context, it)
        }
        // A TextView only routes taps to clickable spans in its text when it has a
        // LinkMovementMethod. Without it the link would show but would not respond.
        profileStatusExplain.movementMethod = LinkMovementMethod.getInstance()
    }
}
