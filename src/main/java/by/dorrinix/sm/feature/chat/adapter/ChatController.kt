/*
 * Builds the Epoxy item list for a proposal chat from a comment list, followed by optional
 * share-contacts, proposal and task cards and an error-or-progress footer. Comments come in
 * through appendData, addMessage and removeMessage. The comment and footer mutators request a
 * rebuild, while clearData and the setters do not. buildModels reads the list, the flags set by
 * appendData, profileId and proposal. Each comment becomes the user's own or a foreign bubble
 * depending on whether its author id matches profileId, and day headers go in where neighbouring
 * comments fall on different days. setProposal must run before the first build, because every
 * build reads proposal.
 */
package by.dorrinix.sm.feature.chat.adapter

import android.view.View
import app.comment.CommentDateModel_
import app.comment.CommentForeignModel_
import app.comment.CommentProposalModel_
import app.comment.CommentShareContactsModel_
import app.comment.CommentTaskModel_
import app.comment.CommentUserModel_
import app.payment.comment.CommentData
import app.belsaria.epoxy.ErrorOrProgressModel_
import footer.FooterState
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentCreatedEvent.ProposalCommentCreatedData
import by.dorrinix.payment.core.payment.centrifuge.events.ProposalCommentDeletedEvent.ProposalCommentDeletedData
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import com.airbnb.epoxy.EpoxyController
import com.airbnb.epoxy.EpoxyModel
import com.airbnb.epoxy.EpoxyViewHolder
import java.util.Calendar
import java.util.Date

class ChatController : EpoxyController() {
    /**
     * Kept newest first by addMessage, while appendData adds each page at the end as it comes.
     */
    private val commentList: MutableList<ProposalCommentCreatedData> = mutableListOf()
    /**
     * These flags are only ever turned on, by checkIsLast, and clearData leaves them set.
     */
    private var showProposal = false
    private var showContactShare = false
    private var errorOrProgress: FooterState? = null
    /**
     * Compared with comment author ids to pick own versus foreign bubbles, and with the executor
     * and task author ids for the cards.
     */
    private var profileId = -1L
    private var onClickListener: View.OnClickListener? = null
    private lateinit var proposal: Proposal

    override fun buildModels() {
        var previousCommentData: ProposalCommentCreatedData?
        var prevDateTime: Date?
        var dateTime: Date?
        var needDate: Boolean
        // Each comment is compared with the next, older one, and that pair decides its group flag
        // and whether a day header follows it. Example: A and B by one author on day 2, then C on
        // day 1. A gets flag false and no header, B gets flag true and a day-2 header, and C,
        // being last, gets startGroup true.
        commentList.forEachIndexed { index, commentData ->
            if (index + 1 == commentList.size) {
                // for last element add corresponding comment and, for short lists, its date
                if (commentData.author?.id == profileId) {
                    CommentUserModel_()
                        .id(commentData.id)
                        .comment(CommentData(commentData, startGroup = true))
                        .also { add(it) }
                } else {
                    CommentForeignModel_()
                        .id(commentData.id)
                        .comment(CommentData(commentData, startGroup = true))
                        .also { add(it) }
                }
                // The last comment gets its day header only while the list holds fewer than 100
                // comments. A null createdAt falls back to the current time for both the id and
                // the date.
                if (commentList.size < 100) {
                    CommentDateModel_().id(commentData.createdAt?.time ?: Date().time)
                        .date(commentData.createdAt ?: Date())
                        .also { add(it) }
                }
                return@forEachIndexed
            }
            commentData.also { previousCommentData = it }.createdAt.also { prevDateTime = it }
            commentList[index + 1].createdAt.also { dateTime = it }
            // Ends up true when the pair's authors differ or their days differ, which includes
            // either date being null.
            needDate = isSameDay(prevDateTime, dateTime)
            (previousCommentData?.author?.id != commentList[index + 1].author?.id || !needDate)
                .also { needDate = it }
            if (previousCommentData?.author?.id == profileId) {
                CommentUserModel_()
                    .id(previousCommentData?.id)
                    .comment(CommentData(previousCommentData!!, needDate))
                    .also { add(it) }
            } else {
                CommentForeignModel_()
                    .id(previousCommentData?.id)
                    .comment(CommentData(previousCommentData!!, needDate))
                    .also { add(it) }
            }
            // A header follows a comment whenever its day differs from the next comment's, so each
            // day's header comes after that day's comments in list order.
            if (!isSameDay(prevDateTime, dateTime)) {
                CommentDateModel_().id(prevDateTime?.time ?: Date().time)
                    .date(prevDateTime ?: Date())
                    .also { add(it) }
            }
        }
        // isPremium != true also shows the card when the executor or its premium flag is null.
        if (showContactShare && proposal.executor?.isPremium != true) {
            // The apply call replaces the text set just above, choosing the to-executor text when
            // this profile is the proposal's executor.
            CommentShareContactsModel_()
                .contactInfo(R.string.proposal_chat_share_contacts_from_executor)
                .id("commentShareContacts")
                .apply { contactInfo((proposal.executor?.id == profileId).let { isExecutor -> if (isExecutor) R.string.proposal_chat_share_contacts_to_executor else R.string.proposal_chat_share_contacts_from_executor }) }
                .also { add(it) }
        }
        if (showProposal) {
            CommentProposalModel_()
                .id("commentProposal")
                .proposal(proposal)
                .also { add(it) }
        }
        // isExecutor reads proposal on every build, so setProposal must already have been called.
        if (isExecutor()) {
            CommentTaskModel_()
                .id("commentTask")
                .task(proposal.task)
                .also { add(it) }
        }
        // The footer is added after all comments and cards.
        errorOrProgress?.let {
            ErrorOrProgressModel_()
                .id("errorOrProgress")
                .setError(it)
                .also { add(it) }
        }
    }

    override fun onModelBound(
        holder: EpoxyViewHolder,
        boundModel: EpoxyModel<*>,
        position: Int,
        previouslyBoundModel: EpoxyModel<*>?
    ) {
        super.onModelBound(holder, boundModel, position, previouslyBoundModel)
        // Every bound item gets the same listener, including headers, cards and the footer, and a
        // null listener clears it.
        holder.itemView.setOnClickListener(onClickListener)
    }

    fun setProfileId(profileId: Long) {
        this.profileId = profileId
    }

    private fun isSameDay(prevDateTime: Date?, dateTime: Date?): Boolean {
        // A missing date counts as a different day, which forces a header and a group start.
        if (prevDateTime == null || dateTime == null) return false
        // Calendar.getInstance uses the default time zone, so day boundaries follow the device's
        // zone.
        val prevCalendar = Calendar.getInstance()
        val calendar = Calendar.getInstance()
        prevCalendar.time = prevDateTime
        calendar.time = dateTime
        return (prevCalendar.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && prevCalendar.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR))
    }

    /**
     * True when the task author is unknown or is not this profile, and that adds the task card.
     */
    private fun isExecutor(): Boolean = proposal.task?.author?.id.let { it == null || it != profileId }

    fun addMessage(comment: ProposalCommentCreatedData) {
        var insertIndex = 0
        // Inserts before the first comment older than the new one, keeping newest-first order.
        // Equal times go after the existing ones, and a null createdAt goes to the end. Example:
        // times 10, 8, 5 and a new 7. Checks at 0 and 1 fail, 7 is after 5 at index 2, giving 10,
        // 8, 7, 5.
        for (i in 0 until commentList.size) {
            val current = commentList[i]
            if (comment.createdAt?.after(current.createdAt) == true) {
                insertIndex = i
                break
            }
            insertIndex = i + 1
        }
        commentList.add(insertIndex, comment)
        requestModelBuild()
    }

    fun removeMessage(comment: ProposalCommentDeletedData) {
        // Removes only the first comment with that id, and requests no rebuild when nothing
        // matches.
        val removeIndex = commentList.indexOfFirst { it.id == comment.id }
        if(removeIndex >= 0) {
            commentList.removeAt(removeIndex)
            requestModelBuild()
        }
    }

    fun appendData(
        comments: List<ProposalCommentCreatedData>,
        isLast: Boolean,
        isShowShareContactsInfo: Boolean = false
    ) {
        // New data clears any footer, and then the last page turns on the card flags.
        errorOrProgress = null
        commentList.addAll(comments)
        checkIsLast(isLast, isShowShareContactsInfo)
        requestModelBuild()
    }

    fun showFooter(isError: Boolean, reason: String? = null) {
        errorOrProgress = FooterState(isError, reason)
        requestModelBuild()
    }

    fun hideFooter() {
        errorOrProgress = null
        requestModelBuild()
    }

    fun clearData() {
        // Clears only the list and requests no build, so the shown models stay until the next
        // rebuild.
        commentList.clear()
    }

    private fun showProposal() {
        showProposal = true
    }

    private fun showShareContactsInfo() {
        showContactShare = true
    }

    private fun checkIsLast(isLast: Boolean, showShareContacts: Boolean = false) {
        // A page that is not the last leaves both flags as they are.
        if (isLast) {
            if (showShareContacts) showShareContactsInfo()
            showProposal()
        }
    }

    fun setProposal(proposal: Proposal) {
        this.proposal = proposal
    }

    fun setOnItemClickListener(onClickListener: View.OnClickListener) {
        this.onClickListener = onClickListener
    }
}
