/*
 * Shows a paged, pull-to-refresh list of tasks with proposals, filtered by one proposal status
 * taken from the launch intent, with progress, empty and error states. The presenter loads pages
 * and drives the screen through ProposalsView callbacks. TaskFilterController owns the adapter and
 * footer, and the activity passes data and item events between the two. onCreate must bind every
 * lateinit view before any callback runs. After that, setData re-attaches a scroll listener so
 * scrolling can ask the presenter for more, and a review result patches the presenter's task list
 * in place.
 */
package by.dorrinix.sm.feature.proposals

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.B_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.presenter.binding.PresenterFactory
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Permissions
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.feature.all_tasks.controller.TaskFilterController
import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.task.TaskMappers.Companion.newTaskIntent
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import app.util3.CommonUtils
import errors.showErrorDialog
import errors.getErrorMessage
import extras.optionalExtra
import errors.showErrorSnackbar
import layouts.StateViewBinding
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.quanebex.TaskNavigationListener
import app.attachments.EndlessScrollListener
import ui.decoration.GridItemDecoration as ProposalsItemDecoration
import recycler.ProposalsRefreshListener
import proposals.ProposalStatus as ExecutorProposalStatus
import app.ext.hide
import app.ext.show
import views.ViewLookup.findById as findChildViewById

class ProposalsActivity :
    BaseMoxyActivity(),
    ProposalsView,
    ProposalsRefreshListener,
    TaskNavigationListener {

    @InjectPresenter
    lateinit var presenter: ProposalsPresenter

    /**
     * The presenter is built at most once, under a lock, so every providePresenter call returns
     * the same instance.
     */
    val lazyDelegate =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(22, this).invoke() as ProposalsPresenter }

    @ProvidePresenter
    fun providePresenter(): ProposalsPresenter = lazyDelegate.value

    lateinit var proposalsList: RecyclerView
    lateinit var toolbar: Toolbar
    var footerHeight = 0
    /**
     * This is the first child of the content frame; the cast throws if that child is not a
     * ViewGroup.
     */
    val content: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
    lateinit var footer: FrameLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var placeholder: LinearLayout
    lateinit var placeholderImage: ImageView
    lateinit var placeholderTitle: TextView
    lateinit var placeholderMessage: TextView
    lateinit var placeholderButton: Button

    /**
     * Used as the anchor for both error and success snackbars.
     */
    var errorAnchorId: Int = 0

    /**
     * Kept so setData can remove the old listener before adding a new one; otherwise listeners
     * would pile up, one per setData call.
     */
    var paginationListener: EndlessScrollListener? = null

    val taskFilterController = TaskFilterController(this, this)

    /**
     * This is null when the intent lacks the extra. onCreate dereferences it with !!, so launching
     * without a status throws while the title is being set.
     */
    private val executorProposalStatus: ExecutorProposalStatus? by optionalExtra(KEY_PROPOSAL_STATUS)

    fun getExecutorProposalStatus2(): ExecutorProposalStatus? = executorProposalStatus

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_proposals, null, false)
        // Binds the required child views; the first missing one is reported below
        var missingId = R.id.animator
        // missingId is set just before each lookup. If, for example, R.id.container is absent, the
        // block exits with missingId equal to R.id.container, and the throw below names that view.
        run {
            if ((findChildViewById(view, R.id.animator) as ViewAnimator?) == null) return@run
            missingId = R.id.container
            val footer = findChildViewById(view, R.id.container) as FrameLayout? ?: return@run
            missingId = R.id.error
            val errorView = findChildViewById(view, R.id.error) ?: return@run
            val errorBinding = StateViewBinding.bindFooter(errorView)
            missingId = R.id.placeholder
            val placeholderView = findChildViewById(view, R.id.placeholder) ?: return@run
            val placeholderBinding = StateViewBinding.bindPlaceholder(placeholderView)
            missingId = R.id.proposals_list
            val proposalsList = findChildViewById(view, R.id.proposals_list) as RecyclerView? ?: return@run
            missingId = R.id.swipe_refresh_layout
            val swipeRefreshLayout =
                findChildViewById(view, R.id.swipe_refresh_layout) as SwipeRefreshLayout? ?: return@run
            missingId = R.id.toolbar
            val toolbar = findChildViewById(view, R.id.toolbar) as Toolbar? ?: return@run
            // The content view is set only after every lookup succeeds, and the root must be a
            // CoordinatorLayout or the cast throws.
            setContentView(view as CoordinatorLayout)

            this.proposalsList = proposalsList
            this.toolbar = toolbar
            this.footer = footer
            this.swipeRefreshLayout = swipeRefreshLayout

            this.placeholder = placeholderBinding.root as LinearLayout
            this.placeholderImage = placeholderBinding.image as ImageView
            this.placeholderTitle = placeholderBinding.title as TextView
            this.placeholderMessage = placeholderBinding.body as TextView
            this.placeholderButton = placeholderBinding.button as Button

            // The empty-state button opens the subscriptions screen, and the error view's button
            // retries by requesting the next page.
            this.placeholderButton.setOnClickListener { onActionClick() }
            (errorBinding.body as Button).setOnClickListener { loadProposals() }
            B_2.l(findViewById<View>(android.R.id.content)!!) { _, insets -> insets }
            setSupportActionBar(this.toolbar)
            // The when covers all four statuses, so each status maps to exactly one title.
            supportActionBar?.setTitle(
                getString(
                    when (executorProposalStatus!!) {
                        ExecutorProposalStatus.PENDING -> R.string.on_review_title
                        ExecutorProposalStatus.ACCEPTED -> R.string.accepted_title
                        ExecutorProposalStatus.CLOSED -> R.string.canceled_title
                        ExecutorProposalStatus.DECLINED -> R.string.rejected_title
                    }
                )
            )
            this.toolbar.setNavigationIcon(R.drawable.ic_close)

            // The controller learns the status before its adapter is attached to the list.
            taskFilterController.setExecutorProposalView(executorProposalStatus!!)
            this.proposalsList.layoutManager = LinearLayoutManager(this)
            this.proposalsList.addItemDecoration(ProposalsItemDecoration(this))
            this.proposalsList.adapter = taskFilterController.adapter
            this.swipeRefreshLayout.setColorSchemeColors(getColor(R.color.accent))
            // The value is in pixels, so the pull distance does not scale with screen density.
            this.swipeRefreshLayout.setDistanceToTriggerSync(120)
            // The refresh gesture calls back into this activity as the listener.
            this.swipeRefreshLayout.setOnRefreshListener(this)
            return
        }
        // This is reached only when a lookup returned null; the message carries the resource name
        // of missingId.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is the toolbar's close icon and acts as Back; the call still falls through to super
        // and returns its result.
        when (item.itemId) {
            android.R.id.home -> onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    /** The empty list's button: the subscriptions, where new tasks to respond to are found. */
    private fun onActionClick() = ProposalsClickListener(this, 0).onClick(placeholderButton)

    /**
     * Re-pushes the presenter's current tasks, using profile id 0 when no profile is stored.
     */
    override fun onResume() {
        super.onResume()
        presenter.run {
            viewState.setData(presenter.tasks, presenter.profileStore.getProfile()?.id ?: 0L)
        }
    }

    /**
     * Does the same push as onResume, so the list is filled again on every start.
     */
    override fun onStart() {
        super.onStart()
        presenter.run {
            viewState.setData(presenter.tasks, presenter.profileStore.getProfile()?.id ?: 0L)
        }
    }

    /**
     * Replaces the adapter's items and then swaps in a fresh pagination listener. The check throws
     * an IllegalStateException for any non-linear layout manager, which onCreate never sets.
     */
    override fun setData(items: List<TaskWithProposal>, profileId: Long) {
        taskFilterController.setTasks(items, profileId)
        paginationListener?.let { it.recyclerView.removeOnScrollListener(it) }
        val view = proposalsList
        val presenter = presenter
        check(view.layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not ${view.layoutManager?.javaClass?.simpleName}"
        }
        val listener = EndlessScrollListener(view, presenter)
        view.addOnScrollListener(listener)
        paginationListener = listener
    }

    /**
     * Items without a proposal are ignored. After the presenter updates its local model, the
     * matching task is looked up again and pushed to the view state; if none matches, nothing is
     * pushed.
     */
    override fun onTaskProposalChanged(item: TaskWithProposal) {
        val proposalId = item.proposal?.id ?: return
        presenter.updateProposal(proposalId, updateLocalModel = true)
        val updatedProposal = presenter.tasks.find {
            it.proposal?.id == proposalId
        } ?: return
        presenter.viewState.updateProposal(updatedProposal)
    }

    /**
     * A click on an item without a proposal does nothing; otherwise the presenter is asked to
     * notify the contract view state.
     */
    override fun onProposalClicked(item: TaskWithProposal) {
        when (val proposal = item.proposal) {
            null -> return
            else -> presenter.updateProposal(proposal.id, notifyContractViewState = true)
        }
    }

    /**
     * The proposal is refreshed only when a loaded task has this id and carries a proposal. The
     * task screen opens in every case.
     */
    override fun openTaskDetails(taskId: Long) {
        presenter.tasks.find { it.task.taskId == taskId }?.proposal?.id?.let {
            presenter.updateProposal(it, updateLocalModel = true)
        }
        startActivity(newTaskIntent(this, taskId))
    }

    /**
     * ChatActivity receives the ids under the task_id and proposal_id keys.
     */
    override fun openChat(taskId: Long, proposalId: Long) {
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra(KEY_TASK_ID, taskId)
        intent.putExtra(KEY_PROPOSAL_ID, proposalId)
        startActivity(intent)
    }

    override fun appendProposals(items: List<TaskWithProposal>) {
        taskFilterController.appendTasks(items)
    }

    /**
     * The result comes back to onActivityResult under REQUEST_LEAVE_REVIEW.
     */
    override fun openTaskReview(taskId: Long, proposalId: Long) {
        startActivityForResult(
            TaskReviewActivity.createIntent(this, taskId, proposalId),
            REQUEST_LEAVE_REVIEW
        )
    }

    override fun call(phone: String) {
        CommonUtils.dialPhone(this, phone)
    }

    /**
     * Asks for the next page; the error view's retry button also calls this.
     */
    override fun loadProposals() {
        presenter.loadNextPage()
    }

    /**
     * Passes true to reload the list, unlike loadProposals, which only asks for the next page.
     */
    override fun refreshProposals() {
        presenter.loadProposals(true)
    }

    override fun showProgress() {
        // Switches the state animator to the child with the given id
        n0_2(19, this, null).h(R.id.progress)
    }

    override fun showFooterProgress() {
        taskFilterController.showFooterProgress()
    }

    override fun showContent() {
        n0_2(19, this, null).h(R.id.proposals_list)
    }

    /**
     * The state switch happens first. Text, image and button are filled only when a status is
     * present. For example, DECLINED gives the rejected title, the other-users message and the
     * rejected image, and the button is hidden.
     */
    override fun showEmptyState() {
        n0_2(19, this, null).h(R.id.placeholder)
        executorProposalStatus?.let {
            placeholder.gravity = Gravity.CENTER_HORIZONTAL
            placeholderTitle.text = getString(
                when (it) {
                    ExecutorProposalStatus.PENDING -> R.string.no_on_review_tasks_title
                    ExecutorProposalStatus.ACCEPTED -> R.string.no_accepted_tasks_title
                    ExecutorProposalStatus.CLOSED -> R.string.no_canceled_tasks_title
                    ExecutorProposalStatus.DECLINED -> R.string.no_rejected_tasks_title
                }
            )
            placeholderMessage.text = getString(
                when (it) {
                    // PENDING and CLOSED share the same message.
                    ExecutorProposalStatus.PENDING,
                    ExecutorProposalStatus.CLOSED -> R.string.you_can_create_proposal
                    ExecutorProposalStatus.ACCEPTED -> R.string.you_recently_got_tasks
                    ExecutorProposalStatus.DECLINED -> R.string.the_owner_choosed_other_users
                }
            )
            val image = when (it) {
                ExecutorProposalStatus.PENDING -> R.drawable.ic_empty_state_on_review
                ExecutorProposalStatus.ACCEPTED -> R.drawable.ic_empty_state_accepted
                ExecutorProposalStatus.CLOSED -> R.drawable.ic_empty_state_canceled
                ExecutorProposalStatus.DECLINED -> R.drawable.ic_empty_state_rejected
            }
            placeholderImage.show()
            placeholderImage.setImageResource(image)
            // This reads the property again rather than it, but both hold the same status here.
            when (executorProposalStatus) {
                // The button is shown only for ACCEPTED and PENDING and hidden for the rest.
                ExecutorProposalStatus.ACCEPTED,
                ExecutorProposalStatus.PENDING -> {
                    placeholderButton.text = getString(R.string.write_review)
                    placeholderButton.show()
                }
                else -> {
                    placeholderButton.hide()
                }
            }
        }
    }

    override fun showSnackError(throwable: Throwable) {
        showErrorSnackbar(throwable, errorAnchorId)
    }

    /**
     * Switches to the error child and also shows a dialog for the same throwable.
     */
    override fun showError(throwable: Throwable) {
        n0_2(19, this, null).h(R.id.error)
        showErrorDialog(throwable)
    }

    override fun hideRefreshProgress() {
        swipeRefreshLayout.isRefreshing = false
    }

    override fun showFooterError(throwable: Throwable) {
        taskFilterController.showFooterError(getErrorMessage(throwable, true))
    }

    /**
     * An empty next page hides the footer instead of showing an empty footer.
     */
    override fun showFooterEmpty() {
        taskFilterController.hideFooter()
    }

    override fun updateProposal(item: TaskWithProposal) {
        taskFilterController.updateTask(item)
    }

    /**
     * Only a successful review result is handled.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_LEAVE_REVIEW && resultCode == Activity.RESULT_OK) {
            // When data or the extra is missing, the id is -1, which normally matches no task, so
            // only the snackbar is shown.
            val taskId = data?.getLongExtra(KEY_TASK_ID, -1L) ?: -1L
            val proposalPosition = presenter.tasks.indexOfFirst { it.task.taskId == taskId }
            if (proposalPosition != -1) {
                val taskWithProposal = presenter.tasks[proposalPosition]
                // The task is copied with permissions passed through Permissions.withoutReview;
                // null permissions stay null. The copy replaces the old entry in the presenter's
                // list and is then pushed to the view.
                val taskWithoutReview = taskWithProposal.task.copy(
                    permissions = taskWithProposal.task.permissions?.let { Permissions.withoutReview(it) }
                )
                val item = taskWithProposal.copy(
                    task = taskWithoutReview
                )
                presenter.tasks[proposalPosition] = item
                presenter.viewState.updateProposal(item)
            }
            // The confirmation snackbar is shown even when no loaded task matched.
            CommonUtils.showSnackbarRes(
                this,
                R.string.the_review_has_been_sent,
                errorAnchorId,
                2
            )
        }
    }

    companion object {
        private const val KEY_PROPOSAL_STATUS = "KEY_PROPOSAL_STATUS"
        private const val KEY_TASK_ID = "task_id"
        private const val KEY_PROPOSAL_ID = "proposal_id"
        /**
         * This links startActivityForResult in openTaskReview to the check in onActivityResult.
         */
        private const val REQUEST_LEAVE_REVIEW = 102
    }
}
