/*
 * Holds one proposal row's views and splits the row into blocks, each drawing one part of the
 * proposal. bindView creates the blocks in a fixed order into items and lets each find its views
 * in the item view. ProposalModel.bindProposal later fills the fields kept here and renders the
 * blocks, while ProposalClickListener reads data and listener when a view is clicked.
 */
package app.task.models

import android.content.res.Resources
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import listhelpers.RecyclerAttachment
import app.attachments.PhotosAdapter
import app.proposal.ui.ContactMessagesBlock
import app.proposal.ui.CommentHolder
import app.proposal.ui.ExecutorBlock
import app.proposal.ui.PhonesBlock
import app.proposal.ui.PriceAndButtonHolder
import app.proposal.ui.ProposalBlock
import app.proposal.ui.ProposalIconsHolder
import app.proposal.ui.ProposalMenuBlock
import app.utils.CommonUtils
import by.dorrinix.sm.feature.task.TaskRole
import holders.BaseViewHolder
import app.proposal.binding.ProposalBinding
import by.dorrinix.sm.R

class ProposalViewHolder : BaseViewHolder() {

    /**
     * Filled only by bindView; every entry must be a ProposalBlock, since both this class and
     * ProposalModel cast each one.
     */
    val items: ArrayList<Any> = ArrayList()
    /**
     * Set by ProposalModel.bindProposal; a click handled before the first bind would throw, as the
     * lateinit is still unassigned.
     */
    lateinit var data: DataProposal
    var listener: ProposalBinding? = null

    /**
     * Unlike the other blocks, these are kept in fields so the model can update their loading
     * flag, role and delegates on each bind; they exist only after bindView.
     */
    lateinit var menuComponent: ProposalMenuBlock
    lateinit var portfolioComponent: ExecutorBlock
    lateinit var commentsDividerComponent: CommentHolder
    lateinit var messagesComponent: ContactMessagesBlock
    lateinit var phonesComponent: PhonesBlock
    lateinit var avatarLoader: PhotosAdapter

    val menuProposal by bind<ImageView>(R.id.menu_proposal)
    val profileClickContainer by bind<View>(R.id.profile_click_container)
    val commentContainer by bind<View>(R.id.comment_container)
    val chooseExecutorButton by bind<View>(R.id.choose_executor_button)
    val createReviewButton by bind<View>(R.id.create_review_button)
    val messagesFromContacts by bind<View>(R.id.messages_from_contacts)

    override fun bindView(itemView: View) {
        super.bindView(itemView)

        val resources = itemView.context

        val linearLayoutManager = LinearLayoutManager(resources, LinearLayoutManager.HORIZONTAL, false)

        val clickListener = RecyclerAttachment(0)

        // 64 scaled by the system display density, e.g. a density of 2.75 gives 176 pixels before
        // CommonUtils.round.
        val avatarSize = CommonUtils.round(64f * Resources.getSystem().displayMetrics.density)
        avatarLoader = PhotosAdapter(avatarSize)

        val delegate1 = ProposalIconsHolder(ICONS_EMPTY_HOLDER)
        items += delegate1

        menuComponent = ProposalMenuBlock()
        items += menuComponent

        val delegate2 = ExecutorBlock()
        items += delegate2

        val delegate3 = ProposalIconsHolder(ICONS_NAME)
        items += delegate3

        val delegate4 = ProposalIconsHolder(ICONS_RATING)
        items += delegate4

        val delegate5 = ProposalIconsHolder(ICONS_ADDRESS)
        items += delegate5

        // Shares avatarLoader with the field, so the listener that bindProposal sets on
        // avatarLoader reaches this block.
        portfolioComponent = ExecutorBlock(avatarLoader, linearLayoutManager, clickListener)
        items += portfolioComponent

        val delegate7 = CommentHolder(COMMENT_GAP)
        // This gap holder keeps CUSTOMER on every bind, since only the divider below is stored in
        // a field that the model updates.
        delegate7.commentDate = TaskRole.CUSTOMER
        items += delegate7

        val delegate8 = CommentHolder(COMMENT_MAIN)
        items += delegate8

        val delegate9 = PriceAndButtonHolder(CHAT_OFFER)
        items += delegate9

        val delegate10 = CommentHolder(COMMENT_DIVIDER)
        delegate10.commentDate = TaskRole.CUSTOMER

        commentsDividerComponent = delegate10
        items += delegate10

        messagesComponent = ContactMessagesBlock()
        // CUSTOMER is only the start value; bindProposal replaces it with the model's role.
        messagesComponent.userRole = TaskRole.CUSTOMER
        items += messagesComponent

        phonesComponent = PhonesBlock()
        items += phonesComponent

        val delegate13 = PriceAndButtonHolder(TOTAL_COST)
        items += delegate13

        val delegate14 = PriceAndButtonHolder(CHOOSE_BUTTON)
        items += delegate14

        val delegate15 = ProposalIconsHolder(ICONS_REVIEW)
        items += delegate15

        // Runs after the whole list is built, so every block, including those kept in fields,
        // looks up its views in the same item view.
        for (next in items) {
            val proposalBlock = next as ProposalBlock
            proposalBlock.bindViews(itemView)
        }
    }

    companion object {

        /**
         * Mode values passed to the block constructors; equal numbers across block types, such as
         * 2 for address, chat offer and main comment, select within different classes and do not
         * clash.
         */
        private const val ICONS_ADDRESS = 2
        private const val ICONS_EMPTY_HOLDER = 4
        private const val ICONS_REVIEW = 1
        private const val CHAT_OFFER = 2
        private const val CHOOSE_BUTTON = 1
        private const val COMMENT_DIVIDER = 1
        private const val TOTAL_COST = 0
        private const val COMMENT_MAIN = 2
        private const val ICONS_RATING = 3
        private const val ICONS_NAME = 0
        private const val COMMENT_GAP = 0
    }
}
