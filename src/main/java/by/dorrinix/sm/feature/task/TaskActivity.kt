/*
 * Android screen that shows one task and its proposals, and acts as the Moxy view of
 * TaskPresenter. onCreate binds the views by hand. Each setState from the presenter then builds a
 * new TaskController, which supplies the RecyclerView adapter, and adds item decoration and an
 * endless-scroll listener that pages proposals through the presenter. The fields task and
 * currentProfileId set there decide userRole, which in turn decides the controller's role and the
 * options menu. Results from child screens come back through request codes and either reload the
 * task or patch the presenter's proposal list. Until the first setState the controller is null, so
 * every call that goes through it does nothing.
 */
package by.dorrinix.sm.feature.task

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.foundation.text.contextmenu.internal.c_2
import androidx.compose.foundation.text.contextmenu.internal.m_2
import androidx.core.view.B_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui.base.BaseMoxyActivity
import drawer.DrawerBinding as BaseLayoutBinding
import by.dorrinix.authentication.feature.social_register.DeferredAction
import by.dorrinix.core.exception.UserBannedException
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.core.backend.entity.services.profile.ProfileStatus
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import by.dorrinix.sm.feature.add_complain.AddComplainActivity
import by.dorrinix.sm.feature.add_complain.ComplainTarget
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.chat.ChatActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.gallery.GalleryActivity
import by.dorrinix.sm.feature.profile.ProfileActivity
import by.dorrinix.sm.feature.task.controller.TaskController
import by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity
import by.dorrinix.sm.ui.DrawerMenuController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import app.util3.CommonUtils
import dialogfactory.DialogFactory
import dialogs.ConfirmDialogBuilder
import errors.showErrorDialog
import app.error.ErrorMessages
import eventbus.EventBus
import app.events.EditProposalEvent
import events.ProposalCreatedEvent
import app.core2.CodecHelpers
import lifecycle.LifecycleEvent
import loading.LoadingDialog
import moxy.presenter.InjectPresenter
import app.quanebex.TaskNavigationListener
import app.attachments.EndlessScrollListener
import org.koin.android.ext.android.get
import app.dispatch2.DispatchRunnable as ActivityRunnable
import schedulers.SchedulerProvider
import app.respond.model.TaskData
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.executor_list.ExecutorListRouter
import by.dorrinix.sm.feature.task_close.TaskCloseActivity
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import app.task.listener.TaskListener
import tasklist.TaskRecyclerListener
import listeners.TaskTutorialListener
import widgetbinding.ButtonBarBinding
import java.util.concurrent.TimeUnit

/**
 * The same object is the presenter's view, the controller's listener and tutorial listener, and
 * the refresh listener, so callbacks from all of these arrive here.
 */
class TaskActivity : BaseMoxyActivity(), TaskView, TaskListener, TaskTutorialListener, TaskNavigationListener {

    companion object {
        const val DEFAULT_NAV_FLAG = 0
    }

    lateinit var toolbar: Toolbar
    var footerHeight = 0
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var taskInfoContent: RecyclerView
    lateinit var respondTask: OnlinerExtendedFabButton
    lateinit var toolbarProgress: ProgressBar
    /**
     * Set by showDeleteProgress and read by hideDeleteProgress, which dismisses the dialog stored
     * in it.
     */
    var dialogHolder: io.reactivex.rxjava3.internal.operators.single.h? = null
    /**
     * Holds the last task passed to setState and is cleared by showStateError. userRole and
     * updateMenuVisibility both read it.
     */
    var task: TaskFull? = null
    /**
     * Stays 0 when the presenter's state has no profile, and userRole compares the task owner
     * against it.
     */
    var currentProfileId: Long = 0
    /**
     * Mirrors the toolbar progress through showToolbarProgress, and reloadSection skips its reload
     * while this is true.
     */
    var isLoading = false
    var pendingAction: PendingAction? = null

    /**
     * Replaced by a new instance on every setState and null before the first one.
     */
    var taskController: TaskController? = null
    val viewHelper = DrawerMenuController(this)
    /**
     * These four menu items are captured in onPrepareOptionsMenu and stay null until the menu has
     * been prepared, so updateMenuVisibility checks each one.
     */
    var contactMenuItem: MenuItem? = null
    var deleteMenuItem: MenuItem? = null
    var complainMenuItem: MenuItem? = null
    var shareMenuItem: MenuItem? = null
    /**
     * Passed as the anchor argument to every snackbar this screen shows.
     */
    var snackbarAnchor = 0
    /**
     * Kept so that the next setState can remove the previous decoration and scroll listener before
     * adding new ones; otherwise they would stack up.
     */
    private var taskDecoration: TaskRecyclerListener? = null
    private var endlessScrollListener: EndlessScrollListener? = null

    @Suppress("MemberVisibilityCanBePrivate")
    @InjectPresenter
    lateinit var presenter: TaskPresenter

    val presenterLazy: Lazy<TaskPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TaskPresenter>() }
    val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Removed from mainHandler in onDestroy so that it cannot run once the activity is gone.
     */
    val mScrollToProposalRunnable = ActivityRunnable(24, this)

    /**
     * Puts activity_task inside the drawer layout and then looks up each required view in turn.
     * The views are only assigned and wired once every lookup has succeeded.
     */
    override fun onCreate(instanceState: Bundle?) {
        super.onCreate(instanceState)
        val binding = BaseLayoutBinding.inflate(layoutInflater)
        val view = viewHelper.inflateLayout(R.layout.activity_task, binding)
        // Views are bound like generated view binding code; the first missing id is reported.
        var missingId = 2131361888
        if (ViewBindings.findChildViewById<ViewAnimator>(view, 2131361888) != null) {
            missingId = 2131362162
            val statusView = ViewBindings.findChildViewById<View>(view, 2131362162)
            if (statusView != null) {
                val statusBottomBar = ButtonBarBinding.bind(statusView)
                missingId = R.id.respond_task
                val button = ViewBindings.findChildViewById<OnlinerExtendedFabButton>(view, R.id.respond_task)
                if (button != null) {
                    missingId = R.id.swipe_refresh_layout
                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                    if (refreshLayout != null) {
                        missingId = R.id.task_info_content
                        val content = ViewBindings.findChildViewById<RecyclerView>(view, R.id.task_info_content)
                        if (content != null) {
                            missingId = R.id.toolbar
                            val toolbarChild = ViewBindings.findChildViewById<View>(view, R.id.toolbar)
                            if (toolbarChild != null) {
                                val toolbarView = toolbarChild as Toolbar
                                missingId = R.id.toolbar_progress
                                val progress = ViewBindings.findChildViewById<ProgressBar>(view, R.id.toolbar_progress)
                                if (progress != null) {
                                    // The cast requires the inflated root to be a LinearLayout;
                                    // any other root makes it throw ClassCastException.
                                    view as LinearLayout
                                    toolbar = toolbarView
                                    swipeRefreshLayout = refreshLayout
                                    taskInfoContent = content
                                    respondTask = button
                                    toolbarProgress = progress
                                    (statusBottomBar.buttonBarActionButton as Button).setOnClickListener(TaskActionClickListener(this, 1))
                                    respondTask.setOnClickListener(TaskActionClickListener(this, 0))
                                    val anon = findViewById<View>(android.R.id.content)
                                    val createFilterCallback = CreateFilterCallback(13, this)
                                    B_2.l(anon, createFilterCallback)
                                    setSupportActionBar(toolbar)
                                    toolbar.setNavigationIcon(R.drawable.abc_ic_ab_back_material)
                                    swipeRefreshLayout.setColorSchemeColors(getColor(2131100745))
                                    swipeRefreshLayout.setOnRefreshListener(this)
                                    // The return skips the exception below, which is reached only
                                    // when one of the lookups returned null.
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // Undoes the attachToRecyclerView done in setState.
        respondTask.detachFromRecyclerView()
        mainHandler.removeCallbacks(mScrollToProposalRunnable)
        viewHelper.detach()
        super.onDestroy()
    }

    override fun onStop() {
        // Tears down the controller's events when the screen stops; if no state has arrived yet,
        // there is nothing to tear down.
        val taskController = this.taskController
        if(taskController != null) {
            taskController.tearDownEvents()
        }
        return super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent has to come first, because everything below, offerTaskSuccess, and later reads
        // such as openChat and the scroll-to-top extra all go through this.intent.
        setIntent(intent)
        // Falls back to -1 when the new intent carries no KEY_TASK_ID.
        presenter.taskId = this.intent.getLongExtra("KEY_TASK_ID", -1L)
        val presenter2 = presenter
        var v0 = if(this.intent.hasExtra("KEY_TOP_TITLE_PLACEHOLDER")) { this.intent.getStringExtra("KEY_TOP_TITLE_PLACEHOLDER") } else { null }
        presenter2.isLoadingMore = false
        presenter2.source = v0
        val presenter3 = presenter
        // isPaid stays null when the intent has no OFFER_TASK_SUCCESS extra.
        presenter3.isPaid = this.offerTaskSuccess
        presenter3.isLoadingMore = false
        this.presenter.loadTask(true)
        return
    }

    /**
     * Only results with resultCode -1 (RESULT_OK) are handled. 102 comes from
     * onReviewCustomerClick, 101 from onCloseTaskClick, 106 from editTask, 113 from onRespond and
     * 108 from showComplain. 112 carries a newly created proposal. super runs in every case.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if(102 == requestCode && resultCode == -1) {
            val presenter = this.presenter
            val message = this.getString(2131952574)
            presenter.isLoadingMore = false
            // A non-empty source makes setState scroll the list to the top once the reload
            // arrives.
            presenter.source = message
            this.presenter.loadTask(true)
            CommonUtils.showSnackbar(this, this.getString(2131952561), 0, snackbarAnchor, 4)
        }
        else if(101 == requestCode && resultCode == -1) {
            val str1 = "task_review_created"
            // source is set only when the close screen reports task_review_created as true. The
            // reload and the snackbar happen either way.
            if(data != null) {
                val hasExtra = data.hasExtra(str1)
                if(hasExtra) {
                    val booleanExtra = data.getBooleanExtra(str1, false)
                    if(booleanExtra) {
                        val presenter2 = this.presenter
                        val result2 = this.getString(2131952574)
                        presenter2.isLoadingMore = false
                        presenter2.source = result2
                    }

                }

            }

            this.presenter.loadTask(true)
            CommonUtils.showSnackbar(this, this.getString(2131952521), 0, snackbarAnchor, 4)
        }
        else if(106 == requestCode && resultCode == -1) {
            this.presenter.loadTask(true)
            CommonUtils.showSnackbar(this, this.getString(2131952537), 0, snackbarAnchor, 4)
        }
        else if(112 == requestCode && resultCode == -1) {
            if (data?.getParcelableExtra<Proposal>("PROPOSAL") != null) {
                val proposalExtra = data!!.getParcelableExtra<Proposal>("PROPOSAL")
                if (proposalExtra != null) {
                    val presenter = this.presenter
                    // The new proposal is handed to the presenter with a non-refresh load, and a
                    // ProposalCreatedEvent is posted on the event bus for other subscribers.
                    presenter.loadTask(false, proposal = proposalExtra)
                    EventBus.subject.onNext(ProposalCreatedEvent(presenter.taskId, proposalExtra) as Any)
                }
                CommonUtils.showSnackbar(this, this.getString(2131952454), 0, snackbarAnchor, 4)
            }
        }
        else if(113 == requestCode && resultCode == -1) {
            if (data?.getParcelableExtra<Proposal>("PROPOSAL") != null) {
                val proposalExtra = data!!.getParcelableExtra<Proposal>("PROPOSAL")
                if (proposalExtra != null) {
                    val presenter3 = this.presenter
                    val mProposals = presenter3.proposals
                    // Linear search by id that stops at the first match. i counts the proposals
                    // skipped and becomes -1 when the list runs out. For example, with ids [5, 9,
                    // 12] and an edited id of 9, i ends at 1 and index 1 is replaced.
                    val iterator = mProposals.iterator()
                    var i = 0
                    while(true) {
                        if (iterator.hasNext()) {
                            if ((iterator.next() as Proposal).id != proposalExtra.id) {
                                i += 1
                                continue
                            }
                        }
                        else {
                            i = -1
                        }
                        if (i != -1) {
                            // Replaces the proposal in the presenter's own list, then refreshes
                            // that row through viewState and posts an EditProposalEvent.
                            mProposals[i] = proposalExtra
                            presenter3.viewState.updateProposal(proposalExtra, proposalExtra.unread)
                            EventBus.subject.onNext(EditProposalEvent(presenter3.taskId, proposalExtra) as Any)
                        }
                        break
                    }
                }
                CommonUtils.showSnackbar(this, this.getString(2131952455), 0, snackbarAnchor, 4)
            }
        }
        else if(108 == requestCode && resultCode == -1) {
            // A filed complaint only needs a snackbar; nothing is reloaded.
            CommonUtils.showSnackbarRes(this, 2131952573, snackbarAnchor, 2)
        }

        super.onActivityResult(requestCode, resultCode, data)
        return
    }

    /**
     * Three states: null when the extra is absent, otherwise its boolean, defaulting to true.
     * closeOnOfferSuccess checks only for non-null, while onNewIntent passes the value itself as
     * isPaid.
     */
    val offerTaskSuccess: Boolean?
        get() {
            if (this.intent.hasExtra("OFFER_TASK_SUCCESS")) {
                return this.intent.getBooleanExtra("OFFER_TASK_SUCCESS", true)
            }
            return null
        }

    // Reloads the task section unless a task load is already running.
    fun reloadSection() {
        if(!this.isLoading) {
            // The task comes again with its section's respond info (prices, free and bought
            // responds), silently; the presenter's subscriptions end with the screen.
            this.presenter.loadTask(true, isSilent = true)
        }
        return
    }

    fun onReloadTask() {
        // Clearing isExpanded before a non-refresh load resets whether the proposal list is shown
        // expanded.
        this.presenter.isExpanded = null
        this.presenter.loadTask(false)
        return
    }

    /**
     * Rebuilds the whole list wiring on each call. task and currentProfileId are assigned before
     * the controller is created because userRole, which the controller receives, reads both of
     * them.
     */
    override fun setState(state: TaskData, statusChange: Boolean, source: String?) {
        swipeRefreshLayout.isRefreshing = false
        task = state.taskFull
        val profile: Profile? = state.profile
        currentProfileId = if(profile != null) { profile.id }
        else { 0L }

        // Paired with detachFromRecyclerView in onDestroy.
        respondTask.attachToRecyclerView(taskInfoContent)
        swipeRefreshLayout.setColorSchemeColors(this.getColor(2131099743))
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setDistanceToTriggerSync(120)
        taskInfoContent.layoutManager = LinearLayoutManager(this)
        // Every state gets a new controller, and with it a new adapter, so the role is taken from
        // the task that just arrived.
        taskController = TaskController(this, this.userRole)
        taskController!!.setListener(this)
        taskController?.setTutorialListener(this)
        taskInfoContent.adapter = taskController?.adapter
        val decoration = TaskRecyclerListener(this)
        taskDecoration?.let { taskInfoContent.removeItemDecoration(it) }
        taskDecoration = decoration
        taskInfoContent.addItemDecoration(decoration)
        val recycler = taskInfoContent
        val presenter = this.presenter
        if(recycler.layoutManager is LinearLayoutManager) {
            // Reports scrolling to the presenter so that it can load further pages of proposals.
            val scrollListener = EndlessScrollListener(recycler, presenter)
            endlessScrollListener?.let { recycler.removeOnScrollListener(it) }
            endlessScrollListener = scrollListener
            recycler.addOnScrollListener(scrollListener)
            n0_2(19, this, null).h(R.id.swipe_refresh_layout)
            // The menu is closed and then has its items shown or hidden again to match the new
            // task.
            closeOptionsMenu()
            val taskController = taskController
            taskController?.let { it.setTaskData(state, currentProfileId, statusChange, source) }
            updateMenuVisibility()
            val task = task
            task?.let { it.resolveStatus() }
            // Scrolls to the top when the intent asks for it with KEY_IS_SCROLL_TO_TOP or when a
            // non-empty source was passed, as after a 101 or 102 result.
            if(intent.getBooleanExtra("KEY_IS_SCROLL_TO_TOP", false) || source != null && source.length != 0) {
                val layoutManager2 = taskInfoContent.layoutManager
                layoutManager2?.scrollToPosition(0)
            }

            val respondInfo = state.respondInfo
            val respondTask: View = respondTask
            var visibility = 0
            // The respond button is gone (8) when the task lacks a true propose permission, or
            // when respondInfo exists with buyPermission true and a non-null price. For example,
            // propose true with buyPermission false shows the button, while propose true,
            // buyPermission true and price set hides it.
            if((respondInfo == null || respondInfo.buyPermission) && respondInfo?.price != null || this.task?.permissions?.propose != true) {
                visibility = 8
            }
            respondTask.visibility = visibility
            return
        }

        val layoutManagerName = recycler.layoutManager?.javaClass?.simpleName
        throw IllegalStateException("Recyclerview must have LinearLayoutManager not " + layoutManagerName)
    }

    override fun hideFooter() {
        taskController?.let { it.hideFooter() }
        return
    }

    override fun showFooter() {
        taskController?.let { it.showFooter(false) }
        return
    }

    /**
     * The footer switches to its error form and shows the message resolved from the throwable.
     */
    override fun showFooterError(error: Throwable?) {
        val message = ErrorMessages.getErrorMessage(this, error, true)
        taskController?.showFooter(true, message)
        return
    }

    fun openProfile(profileId: Long) {
        val intent = ProfileActivity.createIntent(this, true, profileId)
        startActivity(intent)
        return
    }

    /**
     * Share needs a loaded task. contactMenuItem needs permissions.edit and delete needs
     * permissions.delete. Complain needs a loaded task and the EXECUTOR role. With no task, every
     * captured item is hidden.
     */
    fun updateMenuVisibility() {
        if(this.shareMenuItem != null) {
            shareMenuItem?.let { it.isVisible = this.task != null }
        }

        if(contactMenuItem != null) {
            var visiblity = false
            val task2 = task
            task2?.let { it.permissions }?.let {
                if(it.edit) {
                    visiblity = true
                }
            }

            contactMenuItem?.let { it.isVisible = visiblity }
        }

        if(deleteMenuItem != null) {
            var deleteItemVisible = false
            val taskPermissions = task
            taskPermissions?.let { it.permissions }?.let {
                if(it.delete) {
                    deleteItemVisible = true
                }
            }

            deleteMenuItem?.let { it.isVisible = deleteItemVisible }
        }

        val complainMenuItem = complainMenuItem
        if(complainMenuItem != null) {
            val complainItemVisibility = task != null && userRole == TaskRole.EXECUTOR
            complainMenuItem.isVisible = complainItemVisibility
        }

        return
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.task, menu)
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Re-captures the items every time the menu is prepared. When task is null, for example after
     * showStateError calls invalidateOptionsMenu, the items keep the visibility they were inflated
     * with.
     */
    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        contactMenuItem = menu?.findItem(2131362137)
        deleteMenuItem = menu?.findItem(R.id.delete_task_menu)
        complainMenuItem = menu?.findItem(R.id.complain)
        shareMenuItem = menu?.findItem(R.id.share_task)
        val task = task
        if(task != null) {
            this.updateMenuVisibility()
        }

        return super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val itemId = item.itemId
        if(itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        else {
            if(itemId == R.id.share_task) {
                val presenter = this.presenter
                val viewState = presenter.viewState
                val task = presenter.task
                viewState.shareText((task?.htmlUrl).toString())
            }
            else if(itemId == 2131362137) {
                val presenter = this.presenter
                val profile: Profile? = presenter.analytics.profile
                if(profile != null) {
                    if(profile.status == ProfileStatus.BANNED) {
                        presenter.viewState.showSnackError(UserBannedException(null))
                    }
                    else {
                        presenter.viewState.editTask(presenter.task)
                    }
                }
            }
            else if(itemId == R.id.delete_task_menu) {
                // Deletion asks for confirmation first; the positive button is handled by
                // TaskDialogClickHandler.
                val builder = ConfirmDialogBuilder(this, 7)
                builder.message = getString(2131952530)
                val positiveText = getString(2131951874)
                val listener = TaskDialogClickHandler(0, this)
                builder.positiveText = positiveText
                builder.positiveListener = listener
                val negativeText = getString(2131951763)
                builder.negativeText = negativeText
                builder.iconId = null
                builder.build().show()
            }
            else if(itemId == R.id.complain) {
                val presenter = this.presenter
                val viewState = presenter.viewState
                val task = presenter.task
                viewState.showComplain(task?.htmlUrl)
            }

        }

        // super is called even for items that were handled above.
        return super.onOptionsItemSelected(item)
    }

    override fun showProposalTutorial() {
        val idx = 0
        // -1 means the controller has no proposal row, or there is no controller at all; in either
        // case no tutorial is shown.
        val firstProposal = this.taskController?.findFirstProposal() ?: -1
        if(firstProposal == -1) {
        }
        else {
            // post defers the scroll until the RecyclerView has handled its pending layout. The
            // last argument selects the first tutorial step.
            this.taskInfoContent.post(TaskScrollRunnable(this, firstProposal, idx))
        }

        return
    }

    override fun showSecondTutorial() {
        // The second step needs both a proposal row and a close row; if either position is -1,
        // nothing happens.
        val findFirstProposal = this.taskController?.findFirstProposal() ?: -1
        val findCloseDelegate = this.taskController?.findCloseDelegate() ?: -1
        if(findFirstProposal == -1) {
        }
        else if(findCloseDelegate == -1) {
        }
        else {
            this.taskInfoContent.post(TaskScrollRunnable(this, findFirstProposal, 1))
        }

        return
    }

    override fun onResume() {
        super.onResume()
        viewHelper.refreshMenu()
        return
    }

    override fun openBuyResponds() {
        val intent = Intent(this, BuyRespondsActivity::class.java)
        this.startActivity(intent)
        this.overridePendingTransition(R.anim.slide_fade_effect, R.anim.slide_fade_effect2)
        return
    }

    fun openChat(proposalId: Long) {
        // The task id comes from the intent, not from the presenter, and falls back to -1 when the
        // extra is absent.
        val taskId = this.intent.getLongExtra("KEY_TASK_ID", -1)
        val intent = Intent(this, ChatActivity::class.java)
        intent.putExtra("task_id", taskId)
        intent.putExtra("proposal_id", proposalId)
        this.startActivity(intent)
        return
    }

    override fun showLoading() {
        n0_2(19, this, null).h(2131362523)
    }

    /** The task's content instead of the loading page (the child setState shows). */
    override fun showState() {
        n0_2(19, this, null).h(R.id.swipe_refresh_layout)
    }

    override fun showProposals(idx: Int, proposals: List<Proposal>, proposalsCount: Int, topProposal: Boolean) {
        this.taskController?.showProposals(idx, proposals, proposalsCount, topProposal)
        return
    }

    override fun appendProposals(proposals: List<Proposal>) {
        this.taskController?.appendProposals(proposals)
        return
    }

    override fun showProposalsError(error: Throwable?) {
        // Stops the pull-to-refresh spinner, which the error path would otherwise leave running,
        // then shows the error in the footer.
        swipeRefreshLayout.isRefreshing = false
        val message = ErrorMessages.getErrorMessage(this, error, true)
        this.taskController?.showFooter(true, message)
        return
    }

    override fun showProposalsState() {
        // Stops the spinner, hides the proposal rows and shows the footer in its non-error form.
        swipeRefreshLayout.isRefreshing = false
        taskController?.let {
            it.hideProposals()
            it.showFooter(false)
        }

        return
    }

    override fun hideProposals() {
        taskController?.let(TaskController::hideProposals)
        return
    }

    fun closeOnOfferSuccess() {
        // Only for a screen opened with OFFER_TASK_SUCCESS: it replaces itself with the customer
        // task list. Any other screen just closes.
        if(this.offerTaskSuccess != null) {
            val intent = Intent(this, UserCustomerTasksActivity::class.java)
            intent.flags = 335577088
            this.startActivity(intent)
            this.finish()
        }
        else {
            finish()
        }

        return
    }

    fun showMessageText(message: String) {
        CommonUtils.dialPhone(this, message)
        return
    }

    override fun showSnackMessage(messageRes: Int) {
        CommonUtils.showSnackbarRes(this, messageRes, snackbarAnchor, 2)
    }

    override fun showDeleteToast() {
        Toast.makeText(this, 2131952534, Toast.LENGTH_SHORT).show()
    }

    /**
     * The positive button passes the provider's name and phone to TaskExecutorDialogClickListener.
     */
    override fun showOfferFailDialog(providerName: String?, providerPhone: String?, taskId: Long?) {
        val builder = ConfirmDialogBuilder(this, 7)
        builder.title = getString(2131951935)
        builder.message = getString(2131951934)
        val negativeText = getString(2131951783)
        builder.negativeText = negativeText
        builder.iconId = null
        val positiveText = getString(2131951732)
        val listener = TaskExecutorDialogClickListener(this, providerName, providerPhone)
        builder.positiveText = positiveText
        builder.positiveListener = listener
        builder.build().show()
        return
    }

    override fun updateProposal(proposal: Proposal, updProposal: Unread?) {
        this.taskController?.updateProposal(proposal, updProposal)
        return
    }

    /**
     * Shows a non-cancelable loading dialog with the delete message, set only if the dialog's
     * layout contains the message view, and keeps it in dialogHolder so that hideDeleteProgress
     * can dismiss it.
     */
    override fun showDeleteProgress() {
        val message = checkNotNull(getString(2131952531)) { "Message must be set" }
        val holder = io.reactivex.rxjava3.internal.operators.single.h(25, false)
        dialogHolder = holder
        val view = LayoutInflater.from(this).inflate(2131558701, null)
        val dialog = DialogFactory.create(view)
        holder.b = dialog
        val messageView: TextView? = dialog.findViewById(2131362360)
        if(messageView != null) {
            messageView.text = message
        }
        (holder.b as LoadingDialog?)?.setCancelable(false)
        (holder.b as LoadingDialog?)?.show()
        return
    }

    override fun hideDeleteProgress() {
        // Does nothing if showDeleteProgress was never called.
        val holder = dialogHolder
        if(holder != null) {
            (holder.b as LoadingDialog?)?.dismiss()
        }
        return
    }

    override fun showSnackError(error: Throwable?) {
        // A snackbar appears only when the error resolves to a non-null message.
        ErrorMessages.getErrorMessage(this, error, true).let {
            if(it != null) {
                CommonUtils.showSnackbar(this, it, snackbarAnchor)
            }
        }

        return
    }

    override fun showComplain(link: Uri?) {
        val target = ComplainTarget.TASK
        val title = getString(2131951840)
        val intent = Intent(this, AddComplainActivity::class.java).apply {
            putExtra("link", link)
            putExtra("title", title)
            putExtra("complain", target.toString())
        }
        // The result comes back as 108, which onActivityResult answers with a snackbar.
        startActivityForResult(intent, 108)
    }

    /**
     * CUSTOMER only when a task is loaded and its profileId equals currentProfileId, otherwise
     * EXECUTOR. For example, task owner 42 and current profile 42 gives CUSTOMER, and no task at
     * all gives EXECUTOR.
     */
    val userRole: TaskRole
        get() = if(this.task != null && task!!.profileId == currentProfileId) { TaskRole.CUSTOMER }
        else { TaskRole.EXECUTOR }

    override fun shareText(url: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            putExtra(Intent.EXTRA_TEXT, url)
            type = "text/plain"
        }
        val shareIntent = Intent.createChooser(intent, null)
        // The chooser is started only when some activity can resolve it.
        if(shareIntent.resolveActivity(this.packageManager) != null) {
            startActivity(shareIntent)
        }
        return
    }

    override fun editTask(task: TaskFull?) {
        val intent = CreateTaskActivity.createIntent(this).putExtra("task_edit", task)
        // A successful edit comes back as 106, which reloads the task.
        this.startActivityForResult(intent, 106)
        return
    }

    // Runs the action on the main thread after a short delay.
    override fun showChosenProposal() {
        val unit = TimeUnit.MILLISECONDS
        val action = m_2(26, this)
        Handler(Looper.getMainLooper()).postDelayed(c_2(action, 6), unit.toMillis(100L))
        return
    }

    override fun showStateError(error: Throwable?) {
        // Clearing task makes userRole fall back to EXECUTOR, and invalidateOptionsMenu rebuilds
        // the menu without a task.
        n0_2(19, this, null).h(2131362162)
        error?.let { showErrorDialog(it) }
        task = null
        this.invalidateOptionsMenu()
        return
    }

    override fun showImages(list: ArrayList<Uri>, index: Int) {
        val intent = Intent(this, GalleryActivity::class.java).apply {
            putParcelableArrayListExtra("images", list)
            putExtra("position", index)
        }
        startActivity(intent)
        return
    }

    override fun resetProposals() {
        taskController?.showProposalPlaceholder()
        return
    }

    override fun hideDeleteProposalProgress(error: Throwable) {
        // The error snackbar is shown before the controller clears the delete progress of the
        // proposal.
        showSnackError(error)
        taskController?.hideDeleteProposalProgress()
        return
    }

    override fun showDeleteProposalProgress(proposalRevision: Long) {
        taskController?.showDeleteProposalProgress(proposalRevision)
        return
    }

    override fun showToolbarProgress(visible: Boolean) {
        // isLoading follows the bar, so reloadSection does nothing while a load is shown.
        isLoading = visible
        if(visible) {
            CodecHelpers.setVisible(toolbarProgress)
            return
        }
        CodecHelpers.setGone(toolbarProgress)
        return
    }

    // Runs the action on the main thread after a short delay.
    override fun scrollToProposal(proposal: Proposal) {
        val unit = TimeUnit.MILLISECONDS
        val action = DeferredAction(3, this, proposal)
        Handler(Looper.getMainLooper()).postDelayed(c_2(action, 6), unit.toMillis(100L))
        return
    }

    /** The close row: the task's close screen (its result, a review reported created or not, comes back as 101). */
    override fun onCloseTaskClick(taskId: Long, price: String?) {
        val intent = Intent(this, TaskCloseActivity::class.java).apply {
            putExtra("task_id", taskId)
            putExtra("task_price", price)
            putExtra("user_key", userRole)
        }
        startActivityForResult(intent, 101)
    }

    /** The find-executor row: the executors of the task's section. */
    override fun onFindExecutorClick(section: Section?) {
        startActivity(ExecutorListRouter.createIntent(this, section?.slug, section?.name, true))
    }

    /** The review row of the task's executor: the review of the customer (the result comes back as 102). */
    override fun onReviewCustomerClick(taskId: Long, customerId: Long) {
        startActivityForResult(TaskReviewActivity.createIntent(this, taskId, customerId), 102)
    }

    /** The collapsed list's "show more": every proposal, loaded again page by page. */
    override fun onShowMoreProposalsClick() {
        presenter.isExpanded = false
        presenter.refreshProposals()
    }

    override fun onRetryProposalsClick() {
        presenter.onRetry()
    }

    override fun onBuyRespondClick() {
        openBuyResponds()
    }

    /** The respond row's button does what the respond button does. */
    override fun onRespondClicked() {
        TaskActionClickListener(this, 0).onClick(respondTask)
    }

    /**
     * Proposals are shown: the first proposal tutorial once (until its sequence stores TASK_START_TUTORIAL), then,
     * once a close row is there too, the second one (TASK_SECOND_TUTORIAL); only the task's customer gets them.
     */
    override fun showTutorial() {
        if (userRole != TaskRole.CUSTOMER) return
        val preferences = presenter.preferenceStore.preferences
        if (!preferences.getBoolean("TASK_START_TUTORIAL", false)) {
            showProposalTutorial()
        } else if (!preferences.getBoolean("TASK_SECOND_TUTORIAL", false)) {
            showSecondTutorial()
        }
    }

    override fun scrollToTop() {
        taskInfoContent.scrollToPosition(0)
    }

    /** Pull to refresh: the task and its proposals load again. */
    override fun onRefresh() {
        presenter.loadTask(true)
    }

    /** A proposal's menu "delete": the proposal is deleted. */
    fun onChangeStatus(taskId: Long, proposalId: Long) {
        presenter.deleteProposal(proposalId)
    }

    /** A proposal's menu "edit": the respond screen with the proposal; the edited one comes back as 113. */
    fun onRespond(taskId: Long, proposal: Proposal) {
        val intent = Intent(this, by.dorrinix.sm.feature.task_respond.TaskRespondActivity::class.java)
        intent.putExtra("TASK_ID", taskId)
        intent.putExtra("RESPOND", proposal as Parcelable)
        startActivityForResult(intent, 113)
    }
}
