/*
 * Builds the Epoxy row list for one task screen from state that the public setters fill in, and
 * each setter ends with requestModelBuild. setTaskData must run before the first build, because
 * buildModels reads the lateinit taskFull without a guard. buildModels emits rows in a fixed
 * order: the top placeholder, the respond restriction banner, the author profile, the description
 * and info, attachments, respond or buy, the delete reason, the task actions, the proposal count,
 * the proposals, the placeholder and the footer. After every build, a runnable on the main looper
 * waits until Epoxy finishes building and then drives the tutorial listener. The position helpers
 * scan the adapter's built models, so they only see what the last build produced.
 */
package by.dorrinix.sm.feature.task.controller

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.core.utils.getPluralString
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.task.DeletedUserRole
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.TaskStatus
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import by.dorrinix.sm.feature.task.TaskRole
import com.airbnb.epoxy.EpoxyController
import app.format.DateFormatter
import app.belsaria.epoxy.ErrorOrProgressModel_
import footer.FooterState
import listeners.ActionClickListener
import app.proposal.binding.ProposalBinding
import app.task.listener.TaskListener
import listeners.TaskTutorialListener
import app.task.models.ActivateTaskRespondModel_
import app.task.models.BuyRespondsModel_
import app.task.models.CloseTaskModel_
import app.task.models.CloseTaskModel
import app.task.models.DataProposal
import app.task.models.DeleteReasonModel_
import app.task.models.DocumentTaskModel
import app.task.models.FindExecutorModel_
import app.task.models.ForbiddenTaskRespondModel_
import app.task.models.PhotoTaskModel
import app.task.models.ProfileModel_
import app.task.models.ProposalCountModel_
import app.task.models.ProposalModel
import app.task.models.ProposalPlaceholderModel
import app.task.models.ProposalShowMoreModel_
import app.task.models.RespondOrBuyModel_
import app.task.models.SendReviewModel_
import app.task.models.TaskDescriptionModel_
import app.task.models.TaskInfoModel_
import app.task.models.TopPlaceHolderModel_
import app.ui.compose2.UiUtils
import app.respond.model.ForbiddenTaskReason
import app.respond.model.RespondInfo
import app.respond.model.TaskData

/**
 * userKey is handed unchanged to every proposal row and to the proposal placeholder as their role.
 */
class TaskController(val context: Context,
                     val userKey: TaskRole) : EpoxyController() {
    /**
     * Accumulates across showProposals and appendProposals, and only showProposalPlaceholder and
     * hideProposals empty it.
     */
    @JvmField
    var proposals: MutableList<Proposal> = ArrayList()
    /**
     * -1 means no proposal is being deleted; the row whose id matches gets isFull(true) in the
     * expanded list.
     */
    private var deleteProposalId: Long = -1
    private var isShowProposalPlaceHolder: Boolean = false
    private var isShowProposals: Boolean = false
    /**
     * Read on every build, so a build requested before setTaskData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var taskFull: TaskFull
    private var total: Int = 0
    private var totalUnchoosedProposals: Int = 0
    /**
     * Together with an executor and total above 1, this collapses the list to proposals[0] plus a
     * show-more row.
     */
    private var isCollapse: Boolean = false
    private var isSuspended: Boolean = false
    private var forbiddenTaskRespondReason: ForbiddenTaskReason? = null
    private var respondInfo: RespondInfo? = null
    private var userId: Long = 0
    private var topTitlePlaceholder: String? = null
    /**
     * Nulled by tearDownEvents, after which the safe calls make scheduling a no-op.
     */
    private var handler: Handler? = Handler(Looper.getMainLooper())
    private var needScrollToTop: Boolean = false
    private var errorOrProgress: FooterState? = null
    private var tutorialListener: TaskTutorialListener? = null
    private val proposalListener = ProposalBinding(this)

    // Re-posts itself until the models are built, then notifies the tutorial listener
    private val buildModelsRunnable = Runnable {
        // Showing proposals takes precedence, so scrollToTop is only considered while proposals
        // are not shown.
        if (isShowProposals) {
            // Epoxy is still building, so the runnable retries after another DELAY instead of
            // acting on half-built rows.
            if (isBuildingModels) {
                checkIfModelsBuilt()
                return@Runnable
            }
            tutorialListener?.showTutorial()
        } else if (needScrollToTop) {
            if (isBuildingModels) {
                checkIfModelsBuilt()
                return@Runnable
            }
            tutorialListener?.scrollToTop()
        }
    }

    @JvmField
    var listener: TaskListener? = null

    /**
     * A missing permissions object counts as no review permission, and the viewer must also be the
     * task's executor.
     */
    private val isCanReviewCustomer: Boolean
        get() = (taskFull.permissions?.review ?: false) && taskFull.executorId == userId

    /**
     * In collapsed mode proposals[0] is the only ProposalModel, so this returns that row's
     * position.
     */
    fun choosedProposalAdapterPosition(): Int = findFirstProposal()


    /**
     * Matches by id and stores a copy carrying the given counters, so the default null clears
     * unread; with no match nothing is rebuilt.
     */
    fun updateProposal(proposal: Proposal, counters: Unread? = null) {
        val index = proposals.indexOfFirst {
            it.id == proposal.id
        }
        if (index != -1) {
            proposals[index] = proposal.copy(unread = counters)
            requestModelBuild()
        }
    }

    fun setListener(listener: TaskListener) {
        this.listener = listener
    }

    /**
     * Must be the first call, since it supplies taskFull; it replaces the task, respond info,
     * viewer id, restriction reason and suspension flag together.
     */
    fun setTaskData(taskData: TaskData,
                    userId: Long,
                    isSuspended: Boolean,
                    topTitlePlaceholder: String? = null) {
        this.taskFull = taskData.taskFull
        this.respondInfo = taskData.respondInfo
        this.userId = userId
        this.topTitlePlaceholder = topTitlePlaceholder
        this.forbiddenTaskRespondReason = taskData.forbiddenRespondTaskReason
        this.isSuspended = isSuspended
        requestModelBuild()
    }

    fun setTutorialListener(tutorialListener: TaskTutorialListener) {
        this.tutorialListener = tutorialListener
    }

    /**
     * Adds to the existing list rather than replacing it, so a fresh list needs hideProposals or
     * showProposalPlaceholder first. It also turns off the placeholder and switches the post-build
     * runnable to the tutorial branch.
     */
    fun showProposals(total: Int,
                      proposals: List<Proposal>,
                      totalUnchoosedProposals: Int = 0,
                      isCollapse: Boolean) {
        errorOrProgress = null
        this.isCollapse = isCollapse
        this.totalUnchoosedProposals = totalUnchoosedProposals
        this.total = total
        this.proposals.addAll(proposals)
        isShowProposalPlaceHolder = false
        isShowProposals = true
        requestModelBuild()
    }

    /**
     * Leaves total, totalUnchoosedProposals and the collapse flag as they were, so the count
     * header does not change.
     */
    fun appendProposals(proposals: List<Proposal>) {
        errorOrProgress = null
        this.proposals.addAll(proposals)
        requestModelBuild()
    }

    /**
     * The placeholder stays on until showProposals clears the flag.
     */
    fun showProposalPlaceholder() {
        total = 0
        proposals.clear()
        errorOrProgress = null
        isShowProposalPlaceHolder = true
        requestModelBuild()
    }

    /**
     * Empties the list, but isShowProposals and the placeholder flag keep their values.
     */
    fun hideProposals() {
        total = 0
        proposals.clear()
        errorOrProgress = null
        requestModelBuild()
    }

    fun showDeleteProposalProgress(proposalId: Long) {
        deleteProposalId = proposalId
        requestModelBuild()
    }

    fun hideDeleteProposalProgress() {
        deleteProposalId = -1
        requestModelBuild()
    }

    /**
     * Linear scan of built models that compares proposal ids; it returns NO_POSITION when the
     * proposal has no row, for example when it is hidden by the collapsed view.
     */
    fun proposalAdapterPosition(proposal: Proposal): Int {
        for (index in 0 until adapter.itemCount) {
            if (adapter.getModelAtPosition(index) is ProposalModel) {
                val modelInfo = adapter.getModelAtPosition(index) as ProposalModel
                val modelInfoProposal = modelInfo.dataProposal
                if (modelInfoProposal?.proposal?.id == proposal.id) {
                    return index
                }
            }
        }
        return RecyclerView.NO_POSITION
    }

    fun findFirstProposal(): Int {
        for (index in 0 until adapter.itemCount) {
            val modelInfo = adapter.getModelAtPosition(index)
            if (modelInfo is ProposalModel) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * Position of the close-task row, or NO_POSITION when the close permission kept it out of the
     * last build.
     */
    fun findCloseDelegate(): Int {
        for (index in 0 until adapter.itemCount) {
            val modelInfo = adapter.getModelAtPosition(index)
            if (modelInfo is CloseTaskModel) {
                return index
            }
        }
        return RecyclerView.NO_POSITION
    }

    /**
     * listener is read once, so the click lambdas built here call the listener that was set at
     * build time.
     */
    override fun buildModels() {
        val onClick = listener

        if (!topTitlePlaceholder.isNullOrEmpty()) {
            TopPlaceHolderModel_()
                    .id("topPlaceHolder")
                    .text(topTitlePlaceholder)
                    .addTo(this)
        }

        // The proposal from the task's executor supplies the profile row's chat counters; when it
        // is null they fall back to 0 and the proposal id to null.
        val proposal1 = proposals.firstOrNull { it.executor?.id == taskFull.executorId }

        // Only one banner is shown, and a restriction reason wins over suspension.
        if (forbiddenTaskRespondReason != null) {
            ForbiddenTaskRespondModel_()
                    .id("forbiddenTaskRespond")
                    .reason(forbiddenTaskRespondReason)
                    .addIf(true, this)
        } else if (isSuspended) {
            ActivateTaskRespondModel_()
                    .id("activateTaskRespond")
                    .addIf(true, this)
        }

        // The profile row is hidden from the task's own profile owner and whenever the author is
        // unknown.
        if (taskFull.profileId != userId
                && taskFull.author != null) {

            // The phone is active only for the executor of an ACCEPTED task.
            val isActivePhoneNumber = taskFull.resolveStatus() == TaskStatus.ACCEPTED
                    && taskFull.executorId == userId
            ProfileModel_()
                    .id("profile")
                    .isActivePhoneNumber(isActivePhoneNumber)
                    .phones(taskFull.contact?.phones)
                    .author(taskFull.author)
                    .unreadMessages(proposal1?.unread?.messages ?: 0)
                    .messagesCount(proposal1?.commentsCount ?: 0)
                    .listener(ActionClickListener(onClick))
                    .proposalId(proposal1?.id)
                    .addIf(true, this)
        }

        TaskDescriptionModel_()
                .id("taskDescription")
                .taskFull(taskFull)
                .addIf(true, this)

        TaskInfoModel_()
                .id("taskInfo")
                .taskFull(taskFull)
                .addIf(true, this)

        if (taskFull.documents.isNotEmpty()) {
            DocumentTaskModel()
                    .id("documentTask")
                    .files(taskFull.documents)
                    .listener(ActionClickListener(onClick))
                    .addIf(true, this)
        }

        if (taskFull.images.isNotEmpty()) {
            PhotoTaskModel()
                    .id("photoTask")
                    .photos(taskFull.images)
                    .listener(ActionClickListener(onClick))
                    .addIf(true, this)
        }
        // Needs a price, existing responds and the propose permission. If any free or paid
        // buys remain, the respond-or-buy row is shown, otherwise the buy row.
        if (respondInfo?.price != null && respondInfo!!.buyPermission) {
            if (taskFull.permissions?.propose == true) {
                if (respondInfo!!.freeRespondsCount > 0 || respondInfo!!.boughtRespondsCount > 0) {
                    RespondOrBuyModel_()
                            .id("respondOrBuy")
                            .respondInfo(respondInfo!!)
                            .listener(onClick)
                            .addIf(true, this)
                } else {
                    BuyRespondsModel_()
                            .id("buyResponds")
                            .respondInfo(respondInfo!!)
                            .listener(onClick)
                            .addIf(true, this)
                }
            }
        }

        // A deletion by DeletedUserRole.USER shows no reason row, and neither does a null role.
        val deleted = taskFull.deleted
        if (deleted != null) {
            val userRole = deleted.userRole
            if (userRole != null && userRole != DeletedUserRole.USER) {
                DeleteReasonModel_()
                        .id("deleteReason")
                        .deleted(taskFull.deleted)
                        .addIf(true, this)
            }
        }

        if (taskFull.permissions?.close == true) {
            CloseTaskModel_()
                    .id("closeTask")
                    .listener(View.OnClickListener { _ ->
                        val price = taskFull.price?.let { UiUtils.formatPrice(it) }
                        onClick?.onCloseTaskClick(taskFull.id, price)
                    })
                    .addIf(true, this)
        }

        // Offered only while the task is ACTIVE and the viewer holds the accept permission.
        if (taskFull.resolveStatus() == TaskStatus.ACTIVE && taskFull.permissions?.accept == true) {
            FindExecutorModel_()
                    .id("findExecutor")
                    .listener(View.OnClickListener { _ -> onClick?.onFindExecutorClick(taskFull.section) })
                    .addIf(true, this)
        }
        if (isCanReviewCustomer) {
            SendReviewModel_()
                    .id("sendReview")
                    .listener(View.OnClickListener { _ -> onClick?.onReviewCustomerClick(taskFull.id, taskFull.profileId) })
                    .addIf(true, this)
        }
        // When an executor exists and proposals are loaded, the header uses one fixed string;
        // otherwise getPluralString picks one of three resources by total.
        ProposalCountModel_()
                .id("proposalCount")
                .text(if (taskFull.hasExecutor() && !proposals.isEmpty()) {
                    context.getString(2131952518)
                } else {
                    getPluralString(context, total, 2131952316, 2131951945, 2131952171)
                })
                .addIf(true, this)

        // Example: an executor is set, isCollapse is true and total is 5, so one row for
        // proposals[0] is built plus show-more. With total 1 the code falls through to the full
        // list.
        if (taskFull.hasExecutor() && isCollapse && total > 1) {
            ProposalModel()
                    .id(proposals[0].id)
                    .listener(proposalListener)
                    .userKey(userKey)
                    .dataProposal(DataProposal(taskFull, proposals[0], userId, DateFormatter.formatRelativeTimeWithSuffix(context, proposals[0].createdAt, 2131952441)))
                    .addIf(true, this)

            // Show-more is left out while the footer shows an error or progress, so the two never
            // appear together.
            if (errorOrProgress == null) {
                ProposalShowMoreModel_()
                        .id("proposalShowMore")
                        .text(context.resources
                                .getQuantityString(2131820562, totalUnchoosedProposals, totalUnchoosedProposals))
                        .listener(View.OnClickListener { _ -> onClick?.onShowMoreProposalsClick() })
                        .addIf(true, this)
            }
        } else {
            // Every loaded proposal gets a row keyed by its id, so Epoxy can diff the rows across
            // rebuilds.
            for (proposal in proposals) {
                ProposalModel()
                        .id(proposal.id)
                        .isFull(proposal.id == deleteProposalId)
                        .listener(proposalListener)
                        .userKey(userKey)
                        .dataProposal(DataProposal(taskFull, proposal, userId, DateFormatter.formatRelativeTimeWithSuffix(context, proposal.createdAt, 2131952441)))
                        .addIf(true, this)
            }
        }

        // The placeholder is hidden whenever a restriction reason exists, even if the placeholder
        // flag is set.
        if (isShowProposalPlaceHolder && forbiddenTaskRespondReason == null) {
            ProposalPlaceholderModel()
                    .id("proposalPlaceholder")
                    .role(userKey)
                    .addIf(true, this)
        }

        // Clicking the footer first shows it again with isError false, then asks the listener to
        // retry loading proposals.
        if (errorOrProgress != null) {
            ErrorOrProgressModel_()
                    .id("error")
                    .errorOrProgress(errorOrProgress)
                    .onFooterClickListener {
                        showFooter(false)
                        onClick?.onRetryProposalsClick()
                    }
                    .addIf(true, this)
        }

        // Runs at the end of every build, so each rebuild schedules another tutorial or scroll
        // check.
        checkIfModelsBuilt()
    }

    /**
     * Clears the footer and rebuilds, which lets the show-more row return in collapsed mode.
     */
    fun hideFooter() {
        errorOrProgress = null
        requestModelBuild()
    }

    /**
     * The footer row appears after the proposal rows on the next build, and it stays until
     * hideFooter or a proposal setter clears it.
     */
    fun showFooter(isError: Boolean, reason: String? = null) {
        errorOrProgress = FooterState(isError, reason)
        requestModelBuild()
    }

    /**
     * Call this when the screen goes away: it cancels the pending runnable and, by dropping the
     * handler, stops all later scheduling.
     */
    fun tearDownEvents() {
        handler?.removeCallbacks(buildModelsRunnable)
        handler = null
    }

    /**
     * Posts the runnable DELAY milliseconds later; the runnable calls this again to keep waiting
     * while building continues.
     */
    private fun checkIfModelsBuilt() {
        handler?.postDelayed(buildModelsRunnable, DELAY)
    }

    companion object {
        /**
         * Wait in milliseconds between checks for whether model building has finished.
         */
        private const val DELAY = 100L
    }
}
