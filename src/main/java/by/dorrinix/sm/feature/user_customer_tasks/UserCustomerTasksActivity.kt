/*
 * Shows a list of tasks, with paging, pull-to-refresh and a button for creating a task. onCreate
 * binds the layout, wires the list, the refresh gesture and the buttons, and then asks the user to
 * sign in if needed. The Moxy-injected UserCustomerTasksPresenter drives the screen through the
 * UserCustomerTasksView callbacks. These callbacks switch the visible state panel (progress,
 * error, empty placeholder or list) and push task lists into TasksController. setTasks must run
 * before paging can start, since it attaches the endless-scroll listener. Footer updates are
 * posted to the main looper, and user actions go back to the presenter or open the create-task
 * screen.
 */
package by.dorrinix.sm.feature.user_customer_tasks

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings

import app.ui.base.BaseMoxyActivity
import binding.IncludeLayoutBinding
import createtask.newCreateTaskIntent
import app.core.MultiTypeHolder
import errors.ErrorMessages
import extensions.setGone
import extensions.setVisible
import app.attachments.EndlessScrollListener
import app.quanebex.TaskNavigationListener
import ui.decoration.GridItemDecoration
import reporting.ErrorReporter
import snackbar.showSnackbar
import taskactions.TaskActionListener

import by.dorrinix.authentication.AuthNavigator
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.Task
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.backend.entity.services.task.Unread
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.task.TaskMappers
import by.dorrinix.sm.feature.user_customer_tasks.controller.TasksController
import by.dorrinix.sm.ui.DrawerMenuController

import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.presenter.InjectPresenter

import java.util.concurrent.TimeUnit

class UserCustomerTasksActivity : BaseMoxyActivity(), UserCustomerTasksView, TaskNavigationListener, TaskActionListener,
    SwipeRefreshLayout.OnRefreshListener {

    /**
     * Moxy fills this field through the generated PresentersBinder, which registers it under the
     * name presenter; every view callback and button handler here talks to it.
     */
    @InjectPresenter
    lateinit var presenter: UserCustomerTasksPresenter

    /**
     * Created once, on first access and under a lock, by invoking DependencyProvider with argument
     * 0 and casting the result to the presenter type.
     */
    val presenterLazy: Lazy<UserCustomerTasksPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { DependencyProvider(this, 0).invoke() as UserCustomerTasksPresenter }
    /**
     * Resolved on first access under a lock; showLogin casts it to AuthSessionStore to check the
     * session and to reach the auth manager.
     */
    private val app by lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyProvider(this, 1))
    /**
     * Drawer controller: it inflates the screen layout, opens the drawer from the home button,
     * refreshes the menu, and is detached in onDestroy.
     */
    private val lifecycleHelper = DrawerMenuController(this)

    lateinit var toolbar: Toolbar
    var footerHeight = 0
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var tasksList: RecyclerView
    private lateinit var placeholderImage: ImageView
    private lateinit var placeholderTitle: TextView
    private lateinit var placeholderMessage: TextView
    private lateinit var placeholderButton: Button
    private var snackErrorMessage = 0
    lateinit var addTask: FloatingActionButton
    lateinit var tasksController: TasksController
    /**
     * Holds the endless-scroll listener attached to tasksList, so that setTasks can remove it
     * before adding a new one; it is null until the first setTasks.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackEvent("my_tasks_listing")
        // The layout is inflated through the drawer controller together with the app-bar binding,
        // and every required child below is looked up in the returned root.
        val appBarBinding = MultiTypeHolder.inflateBinding(layoutInflater)
        val rootView = lifecycleHelper.inflateLayout(R.layout.activity_user_tasks, appBarBinding)
        // missingId always holds the id of the view looked up next, so the exception at the end
        // names the view whose lookup returned null. For example, if the FAB is found but
        // R.id.animator is not, missingId is still R.id.animator when the throw runs.
        var missingId = R.id.actionButton
        val fab = ViewBindings.findChildViewById<FloatingActionButton>(rootView, R.id.actionButton)
        if (fab != null) {
            missingId = R.id.animator
            // The animator is only checked for presence and is not stored in a field.
            if (ViewBindings.findChildViewById<ViewAnimator>(rootView, R.id.animator) != null) {
                missingId = R.id.errorInclude
                val errorView = ViewBindings.findChildViewById<View>(rootView, R.id.errorInclude)
                if (errorView != null) {
                    val errorBinding = IncludeLayoutBinding.bindError(errorView)
                    // If the empty-state include is absent, the else branch below switches
                    // missingId to R.id.emptyInclude before falling through to the throw.
                    val placeholderView = ViewBindings.findChildViewById<View>(rootView, R.id.emptyInclude)
                    if (placeholderView != null) {
                        val placeholderBinding = IncludeLayoutBinding.bindEmpty(placeholderView)
                        missingId = R.id.swipeRefreshLayout
                        val refreshLayout =
                            ViewBindings.findChildViewById<SwipeRefreshLayout>(rootView, R.id.swipeRefreshLayout)
                        if (refreshLayout != null) {
                            missingId = R.id.tasksList
                            val listView = ViewBindings.findChildViewById<RecyclerView>(rootView, R.id.tasksList)
                            if (listView != null) {
                                missingId = R.id.toolbar
                                val toolbarView = ViewBindings.findChildViewById<Toolbar>(rootView, R.id.toolbar)
                                if (toolbarView != null) {
                                    this.toolbar = toolbarView
                                    this.swipeRefreshLayout = refreshLayout
                                    this.tasksList = listView
                                    // These casts assume the empty-state include holds exactly
                                    // these widget types; any other type fails with
                                    // ClassCastException during onCreate.
                                    this.placeholderImage = placeholderBinding.image as ImageView
                                    this.placeholderTitle = placeholderBinding.title as TextView
                                    this.placeholderMessage = placeholderBinding.message as TextView
                                    this.placeholderButton = placeholderBinding.button as Button
                                    addTask = fab
                                    fab.setOnClickListener {
                                        showCreateTask()
                                    }
                                    (errorBinding.message as Button).setOnClickListener {
                                        startCreateTask()
                                    }
                                    // The placeholder button, which hideError labels as refresh,
                                    // asks the presenter for the next page.
                                    placeholderButton.setOnClickListener {
                                        onLoadMore()
                                    }
                                    ViewCompat.setOnApplyWindowInsetsListener(
                                        findViewById<View>(android.R.id.content),
                                        CreateFilterCallback(17, this)
                                    )
                                    setSupportActionBar(toolbar)
                                    toolbar.setTitle(getString(R.string.tasks_tab_text))
                                    toolbar.setNavigationIcon(R.drawable.ic_burger_24)
                                    swipeRefreshLayout.setColorSchemeColors(getColor(R.color.primary_default))
                                    // A pull of 120 pixels is needed before onRefresh fires.
                                    swipeRefreshLayout.setDistanceToTriggerSync(120)
                                    swipeRefreshLayout.setOnRefreshListener(this)
                                    // setTasks relies on this LinearLayoutManager and throws if it
                                    // has been replaced.
                                    tasksList.setLayoutManager(LinearLayoutManager(this))
                                    this.tasksController = TasksController(this)
                                    tasksList.setAdapter(tasksController.adapter)
                                    tasksList.addItemDecoration(GridItemDecoration(this))
                                    // Called last, once every view above is bound, because the
                                    // sign-in flow may lead back into view callbacks.
                                    showLogin()
                                    return
                                }
                            }
                        }
                    } else {
                        missingId = R.id.emptyInclude
                    }
                }
            }
        }
        // Reached only when a lookup failed; missingId is resolved to its resource name for the
        // message.
        val resourceName = rootView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onDestroy() {
        // The drawer controller is detached before the base activity tears down.
        lifecycleHelper.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The home button carries the burger icon set in onCreate, so it opens the drawer instead
        // of navigating up.
        if (item.getItemId() == android.R.id.home) {
            lifecycleHelper.openDrawer()
            return true
        } else {
            return super.onOptionsItemSelected(item)
        }
    }

    override fun onResume() {
        super.onResume()
        trackEvent("my_tasks_listing")
        lifecycleHelper.refreshMenu()
    }

    override fun appendTasks(tasks: List<Task>) {
        tasksController.appendTasks(tasks)
    }

    override fun showProposal(proposal: TaskWithProposal?) {
        //ignore
    }

    /**
     * Called by the presenter with the whole loaded list: it stops the pull-to-refresh spinner,
     * replaces the adapter contents and then re-attaches paging.
     */
    override fun setTasks(tasks: List<Task>) {
        swipeRefreshLayout.setRefreshing(false)
        lifecycleHelper.refreshMenu()
        tasksController.setTasks(tasks)
        val listView = tasksList
        val tasksPresenter = presenter
        // Paging needs a LinearLayoutManager; any other manager, or none, throws here, with the
        // class name (or null) in the message.
        if (listView.layoutManager !is LinearLayoutManager) {
            throw IllegalStateException(
                "Recyclerview must have LinearLayoutManager not " + listView.layoutManager?.javaClass?.simpleName
            )
        }
        // pagination listener that asks the presenter for further pages
        scrollListener?.let { listView.removeOnScrollListener(it) }
        // The listener receives the presenter, which implements canLoadMore, isLastPage and
        // loadMore for it.
        val listener = EndlessScrollListener(listView, tasksPresenter)
        scrollListener = listener
        listView.addOnScrollListener(listener)
    }

    override fun openTask(taskId: Long) {
        startActivity(TaskMappers.newTaskIntent(this, taskId))
    }

    override fun updateTask(task: Task, unread: Unread?) {
        tasksController.updateTask(task, unread)
    }

    override fun onProposalUpdated(proposal: TaskWithProposal?) {
        //ignore
    }

    /**
     * Behaves the same as startCreateTask: it logs the screen view through the presenter, then
     * opens create-task.
     */
    override fun showCreateTask() {
        presenter.trackScreenView()
        startActivity(
            newCreateTaskIntent(
                this
            )
        )
    }

    override fun onLoadMore() {
        presenter.loadMore()
    }

    override fun startCreateTask() {
        presenter.trackScreenView()
        startActivity(newCreateTaskIntent(this))
    }

    override fun onPhoneEntered(phone: String) {
        //ignore
    }

    override fun onPairChanged(senderId: Long, recipientId: Long) {
        //ignore
    }

    override fun showLogin() {
        // Does nothing when the session is already authorized.
        if (!(app as AuthSessionStore).isAuthorized()) {
            // The sign-in sheet; once signed in, the presenter hears the new account
            // (onAccountsUpdated) and loads the tasks.
            AuthNavigator.login(
                (app as AuthSessionStore).authManager,
                this
            ) {}
        }
    }

    override fun onPairUpdated(senderId: Long, recipientId: Long) {
        //ignore
    }

    override fun showLoading() {
        // shows the state view with the given id
        n0_2(19, this, null).h(R.id.progressBarInclude)
    }

    /**
     * Used both for failures and for empty results. It hides the add button, shows the error panel
     * with its create-task button, and passes throwable (null for empty results) to ErrorReporter.
     */
    override fun showError(throwable: Throwable?) {
        addTask.setGone()
        n0_2(19, this, null).h(R.id.errorInclude)
        ErrorReporter.report(this, throwable)
    }

    override fun clearTasksList() {
        tasksController.clear()
    }

    override fun hideLoading() {
        // Brings back the add button and switches to the panel that holds the list.
        addTask.setVisible()
        n0_2(19, this, null).h(R.id.swipeRefreshLayout)
    }

    override fun showSnackError(throwable: Throwable) {
        val message = ErrorMessages.getMessage(this, throwable, true)
        // The message from ErrorMessages is asserted non-null, so a null message throws
        // NullPointerException here.
        showSnackbar(message!!, snackErrorMessage)
    }

    override fun hideFooter() {
        tasksController.hideFooter()
    }

    override fun showFooter() {
        // A zero delay queues the footer change behind work already waiting on the main thread,
        // rather than running it inside the current call, such as a scroll callback that triggered
        // loadMore.
        Handler(Looper.getMainLooper()).postDelayed(
            { tasksController.showFooter(false) },
            TimeUnit.MILLISECONDS.toMillis(0)
        )
    }

    override fun showFooterError(throwable: Throwable) {
        // Deferred in the same way as showFooter, carrying the message resolved from throwable.
        Handler(Looper.getMainLooper()).postDelayed(
            {
                tasksController.showFooter(true, ErrorMessages.getMessage(this, throwable, true))
            },
            TimeUnit.MILLISECONDS.toMillis(0)
        )
    }

    /**
     * Called by the presenter when no user is signed in. It hides the add button, stops
     * refreshing, and fills the empty panel with an image, texts and a refresh-labelled button
     * before switching to that panel.
     */
    override fun hideError() {
        addTask.setGone()
        swipeRefreshLayout.isRefreshing = false
        lifecycleHelper.refreshMenu()

        placeholderImage.setVisible()
        placeholderImage.setImageResource(R.drawable.img_note_24)
        placeholderTitle.text = getString(R.string.privileges_error_unlocked)
        placeholderMessage.text = getString(R.string.app_name)
        placeholderButton.text = getString(R.string.btn_refresh_title)

        n0_2(19, this, null).h(R.id.emptyInclude)
    }

    override fun onRefresh() {
        // Reloads page one with isRefreshing true, so the presenter skips both the cached list and
        // the full-screen loader; setTasks later stops the spinner.
        presenter.loadTasks(isRefreshing = true)
    }

}
