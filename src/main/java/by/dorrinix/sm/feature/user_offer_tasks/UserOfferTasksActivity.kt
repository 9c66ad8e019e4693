/*
 * Screen for the user's offer tasks: a swipe-to-refresh list with empty and error placeholders,
 * run by a Moxy-injected UserOfferTasksPresenter. onCreate inflates the layout through the drawer
 * controller, checks that every required view exists, and wires the RecyclerView to a
 * TaskFilterController. The presenter then calls back through showEmpty, showContent and setData.
 * Each setData call swaps in a new endless-scroll listener bound to the presenter. User actions
 * such as refresh, retry, proposal clicks and opening details go to the presenter. onDestroy
 * undoes the adapter-observer registration made in onCreate.
 */
package by.dorrinix.sm.feature.user_offer_tasks

import scroll.ScrollToTopObserver
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.feature.all_tasks.controller.TaskFilterController
import by.dorrinix.sm.ui.DrawerMenuController
import ui.decoration.GridItemDecoration as TaskListDecoration
import app.core.MultiTypeHolder
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.get
import app.attachments.EndlessScrollListener
import layouts.StateViewBinding as StateLayoutBinding
import tasks.ui.TasksActivityBase
import kotlin.LazyThreadSafetyMode.SYNCHRONIZED

class UserOfferTasksActivity : TasksActivityBase(), OfferTasksView {

    @InjectPresenter
    lateinit var presenter: UserOfferTasksPresenter

    /**
     * Fetched from Koin on first access. SYNCHRONIZED ensures that concurrent first reads get the
     * same instance.
     */
    val presenterLazy: Lazy<UserOfferTasksPresenter> = lazy(SYNCHRONIZED) {
        get<UserOfferTasksPresenter>()
    }

    /**
     * Created with the activity. It inflates the layout in onCreate, refreshes the menu in
     * onResume and is detached in onDestroy.
     */
    val drawerMenuController = DrawerMenuController(this)

    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var tasks: RecyclerView
    lateinit var placeholder: LinearLayout
    lateinit var placeholderImage: ImageView
    lateinit var placeholderTitle: TextView
    lateinit var placeholderMessage: TextView
    lateinit var placeholderButton: Button

    lateinit var toolbar: Toolbar

    lateinit var scrollToTopAdapter: ScrollToTopObserver
    /**
     * Null until the first setData call, then replaced on each call.
     */
    var endlessScrollListener: EndlessScrollListener? = null

    /**
     * ACTION_PROPOSAL (4) leaves the presenter's cached list unchanged. Its ACTION_OPENED bit is
     * clear, so a seen event is still published.
     */
    override fun onTaskProposalChanged(proposal: TaskWithProposal) {
        presenter.updateTaskState(proposal.task.taskId, UserOfferTasksPresenter.ACTION_PROPOSAL)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = MultiTypeHolder.inflateBinding(layoutInflater)
        // The drawer controller wraps the screen layout. The views below are looked up inside the
        // view it returns.
        val view = drawerMenuController.inflateLayout(2131558468, binding)

        // Every required view must be present; the first missing one aborts with its resource name
        var missingId = 2131361888
        // Before each lookup, missingId is set to the id being looked up. The error thrown at the
        // end therefore names the first view that was absent. Some views here are only checked for
        // presence and are not kept.
        if (ViewBindings.findChildViewById<ViewAnimator>(view, 2131361888) != null) {
            missingId = 2131362162
            val errorView = ViewBindings.findChildViewById<View>(view, 2131362162)
            if (errorView != null) {
                val errorBinding = StateLayoutBinding.bindError(errorView)
                val placeholderView = ViewBindings.findChildViewById<View>(view, R.id.placeholder)
                if (placeholderView != null) {
                    val placeholderBinding = StateLayoutBinding.bindPlaceholder(placeholderView)
                    missingId = R.id.swipe_refresh_layout
                    val refreshView = ViewBindings.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh_layout)
                    if (refreshView != null) {
                        missingId = R.id.tasks
                        val recyclerView = ViewBindings.findChildViewById<RecyclerView>(view, R.id.tasks)
                        if (recyclerView != null) {
                            missingId = R.id.toolbar
                            val toolbarView = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                            if (toolbarView != null) {
                                missingId = 2131362811
                                if (ViewBindings.findChildViewById<LinearLayout>(view, 2131362811) != null) {
                                    missingId = 2131362812
                                    if (ViewBindings.findChildViewById<ProgressBar>(view, 2131362812) != null) {
                                        // refreshLayout is not declared in this class. It and
                                        // swipeRefreshLayout point to the same view.
                                        refreshLayout = refreshView
                                        toolbar = toolbarView
                                        swipeRefreshLayout = refreshView
                                        placeholder = placeholderBinding.container as LinearLayout
                                        tasks = recyclerView
                                        placeholderImage = placeholderBinding.image as ImageView
                                        placeholderTitle = placeholderBinding.title as TextView
                                        placeholderMessage = placeholderBinding.label as TextView
                                        placeholderButton = placeholderBinding.button as Button
                                        // Retry from the empty placeholder or the error view calls
                                        // loadTasks(false). With totally false, the presenter
                                        // shows loading before a fetch. It reuses the cached list
                                        // instead of fetching if that list holds tasks and the
                                        // call is not silent.
                                        placeholderButton.setOnClickListener { presenter.loadTasks(false) }
                                        (errorBinding.label as Button).setOnClickListener { presenter.loadTasks(false) }

                                        val content = findViewById<View>(android.R.id.content)
                                        ViewCompat.setOnApplyWindowInsetsListener(content) { v, insets ->
                                            insets
                                        }

                                        setSupportActionBar(toolbar)
                                        supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                        toolbar.setNavigationIcon(2131231023)
                                        supportActionBar?.setTitle(2131952074)

                                        setupRefreshLayout()
                                        // The adapter comes from the controller created on the
                                        // next line. The observer is registered on that adapter
                                        // only after the adapter has been attached to the list.
                                        scrollToTopAdapter = ScrollToTopObserver(tasks, 1)
                                        // tasksController is not declared in this class. It must
                                        // be assigned before its adapter is used below and in
                                        // onDestroy.
                                        tasksController = TaskFilterController(this, this)
                                        tasks.layoutManager = LinearLayoutManager(this)
                                        tasks.adapter = tasksController.adapter
                                        tasks.addItemDecoration(TaskListDecoration(this))
                                        tasksController.adapter.registerAdapterDataObserver(scrollToTopAdapter)
                                        // Reached only when every lookup succeeded, which skips
                                        // the throw.
                                        return
                                    }
                                }
                            }
                        }
                    }
                } else {
                    missingId = R.id.placeholder
                }
            }
        }
        // Reached only when a lookup returned null. missingId then holds that view's id.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onDestroy() {
        // Undoes the registration made at the end of onCreate.
        tasksController.adapter.unregisterAdapterDataObserver(scrollToTopAdapter)

        drawerMenuController.detach()

        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The up arrow acts as back, but the result from super is still returned.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        drawerMenuController.refreshMenu()
    }

    override fun onStart() {
        super.onStart()

        // Pushes the presenter's cached tasks and the profile id (0 when there is no profile) on
        // every start, so a recreated view gets its content back without a new request.
        presenter.viewState.setData(presenter.tasks, presenter.profileStore.getProfile()?.id ?: 0L)
    }

    override fun onRefresh() {
        // Swipe-to-refresh uses the same non-silent path as retry.
        presenter.loadTasks(false)
    }

    override fun onLoadMore() {
        // A null cursor makes the same request as the first-page load in loadTasks.
        presenter.loadNextPage(presenter.page?.cursor)
    }

    override fun showEmpty() {
        // Stops the refresh spinner, hides the list and fills the placeholder with fixed
        // resources. showContent reverses the visibility.
        swipeRefreshLayout.isRefreshing = false
        n0_2(19, this, null).h(R.id.swipe_refresh_layout)
        tasks.visibility = View.GONE
        placeholder.visibility = View.VISIBLE
        placeholderImage.visibility = View.VISIBLE
        placeholderImage.setImageResource(2131230988)
        placeholderTitle.setText(2131951891)
        placeholderMessage.setText(2131951890)
        placeholderButton.setText(2131951734)
    }

    override fun showContent() {
        swipeRefreshLayout.isRefreshing = false
        n0_2(19, this, null).h(R.id.swipe_refresh_layout)
        tasks.visibility = View.VISIBLE
        placeholder.visibility = View.GONE
    }

    override fun onProposalClicked(proposal: TaskWithProposal) {
        // ACTION_OPENED (2) replaces the cached entry but publishes no seen event. This call must
        // come first so that the lookup below finds the replaced entry and pushes it to the view.
        presenter.updateTaskState(proposal.task.taskId, UserOfferTasksPresenter.ACTION_OPENED)
        presenter.tasks.find { it.task.taskId == proposal.task.taskId }?.let {
            presenter.viewState.updateTask(it)
        }
    }

    override fun openTaskDetails(taskId: Long) {
        super.openTaskDetails(taskId)
        // Marks the task as opened after the base class handles navigation.
        presenter.updateTaskState(taskId, UserOfferTasksPresenter.ACTION_OPENED)
    }

    override fun setData(tasks: List<TaskWithProposal>, userId: Long) {
        tasksController.setTasks(tasks, userId)
        // Detaches the previous listener from the RecyclerView it was attached to, so only one
        // scroll listener is active at a time.
        endlessScrollListener?.let { it.recyclerView.removeOnScrollListener(it) }
        val recyclerView = this.tasks
        val presenter = presenter
        // Throws IllegalStateException unless onCreate's LinearLayoutManager is still set.
        check(recyclerView.layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not " + recyclerView.layoutManager?.javaClass?.simpleName
        }
        // The presenter passed here is the one whose canLoadMore blocks paging while either of its
        // loads is running.
        endlessScrollListener = EndlessScrollListener(recyclerView, presenter).also {
            recyclerView.addOnScrollListener(it)
        }
    }
}
