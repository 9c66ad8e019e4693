/*
 * Describes the proposals placeholder row, whose title and description depend on the viewer's
 * role. The role is its only state and feeds equals, hashCode and the text choice in
 * bindPlaceholder. Both bind paths call bindPlaceholder, so the texts are picked afresh on every
 * bind.
 */
package app.task.models

import by.dorrinix.sm.R
import by.dorrinix.sm.feature.task.TaskRole
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.A_2
import com.airbnb.epoxy.v_2
import com.airbnb.epoxy.w_2

class ProposalPlaceholderModel : w_2<ProposalPlaceholderViewHolder>(), A_2<ProposalPlaceholderViewHolder> {

    @JvmField
    var userKey: TaskRole? = null

    override fun a(position: Int, holder: ProposalPlaceholderViewHolder) {
        t(position, "The model was changed during the bind call.")
    }

    override fun b(position: Int, holder: ProposalPlaceholderViewHolder) {
        t(position, "The model was changed between being added to the controller and being bound.")
    }

    override fun c(controller: EpoxyController) {
        super.c(controller)
        d(controller)
    }

    override fun e(holder: ProposalPlaceholderViewHolder) {
        val proposalPlaceholderViewHolder = holder as ProposalPlaceholderViewHolder
        bindPlaceholder(proposalPlaceholderViewHolder)
    }

    override fun equals(o: Any?): Boolean {
        if (o === this) return true
        if (o !is ProposalPlaceholderModel) return false
        if (!super.equals(o)) return false
        if ((userKey != o.userKey)) return false

        return true
    }

    override fun hashCode(): Int {
        // 28629151 is 31 to the power of 5
        var result = super.hashCode() * 28629151
        // A null role adds 0 before the final multiply by 31.
        result += userKey?.hashCode() ?: 0
        result *= 31
        return result
    }

    override fun i(): Int {
        return R.layout.item_proposal_placeholder
    }

    override fun l(id: Long): v_2<ProposalPlaceholderViewHolder> {
        super.l(id)
        return this
    }

    override fun s(holder: ProposalPlaceholderViewHolder) {
    }

    override fun toString(): String {
        return "ProposalPlaceholderModel_{" +
            "userKey=" + userKey +
            ", onOfferClickListener=" + null +
            "}" + super.toString()
    }

    override fun u(holder: ProposalPlaceholderViewHolder) {
        val proposalPlaceholderViewHolder = holder as ProposalPlaceholderViewHolder
        bindPlaceholder(proposalPlaceholderViewHolder)
    }

    override fun v(): ProposalPlaceholderViewHolder {
        return ProposalPlaceholderViewHolder()
    }

    /**
     * Keyed by a CharSequence rather than a number; returns this type so role(...) can chain.
     */
    override fun id(key: CharSequence?): ProposalPlaceholderModel {
        super.id(key)
        return this
    }

    /** The generated model's setter of [userKey], under the name the task page's list calls. */
    fun role(role: TaskRole?): ProposalPlaceholderModel {
        onMutation()
        this.userKey = role
        return this
    }

    fun bindPlaceholder(holder: ProposalPlaceholderViewHolder) {
        val titleRes: Int
        val descRes: Int

        val key = userKey

        // Only CUSTOMER gets the customer texts; any other role, and null, falls to the executor
        // texts, so an unset role shows the executor title and description.
        if (key == TaskRole.CUSTOMER) {
            titleRes = R.string.text_task_proposals_add_customer_placeholder_title
            descRes = R.string.text_task_proposals_add_customer_placeholder_desc
        } else {
            titleRes = R.string.text_task_proposals_add_executor_placeholder_title
            descRes = R.string.text_task_proposals_add_executor_placeholder_desc
        }

        holder.title.setText(titleRes)
        holder.text.setText(descRes)
    }
}
