/*
 * Shows a paged, filterable list of tasks inside the drawer layout, driven by a Moxy
 * AllTasksPresenter. onCreate wires up the views, the refresh layout, the toolbar and a
 * TaskFilterController whose adapter feeds the RecyclerView. The presenter pushes results through
 * setData, showEmpty, showContent and showError. setData also attaches a fresh endless-scroll
 * listener bound to the presenter. Results from child screens come back through onActivityResult
 * and turn into presenter calls. onDestroy detaches the FAB and the adapter observer that onCreate
 * registered.
 */
package by.dorrinix.sm.feature.all_tasks

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import by.dorrinix.sm.R
import app.filter.DefaultCallback as AllTasksFilter
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.databinding.ActivityAllTasksBinding
import by.dorrinix.sm.feature.all_tasks.controller.TaskFilterController
import by.dorrinix.sm.ui.DrawerMenuController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import ui.decoration.GridItemDecoration as TaskItemDecoration
import drawer.DrawerBinding
import extras.argument
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback as InsetsListener
import base.ContentScreen
import moxy.presenter.InjectPresenter
import app.attachments.EndlessScrollListener
import app.presenter.binding.PresenterFactory
import scroll.ScrollToTopObserver
import snackbar.showSnackbarRes
import tasks.ui.TasksActivityBase
import views.setGone
import views.setVisible

class AllTasksActivity : TasksActivityBase(), AllTasksView, ContentScreen {

    @InjectPresenter
    lateinit var presenter: AllTasksPresenter
    val lazyBinding: Lazy<AllTasksPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(6, this).invoke() as AllTasksPresenter }
    val lifecycleHelper = DrawerMenuController(this)
    /**
     * Read from the launch arguments under "KEY_FILTER". It is null when the key is absent.
     */
    val filter: AllTasksFilter? by argument(this, "KEY_FILTER")
    /**
     * Holds the badge from the last setData call and may be null.
     */
    var taskCount: Int? = 0
    var messageDuration = 0
    var endlessScrollListener: EndlessScrollListener? = null
    lateinit var scrollToTopAdapter: ScrollToTopObserver

    override lateinit var toolbar: Toolbar
    lateinit var tasksList: RecyclerView
    override val content: ViewGroup get() = tasksList
    lateinit var placeholderImage: ImageView
    lateinit var placeholderTitle: TextView
    lateinit var placeholderMessage: TextView
    lateinit var placeholderButton: Button
    lateinit var filterTasks: OnlinerExtendedFabButton

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val drawerBinding = DrawerBinding.inflate(layoutInflater)
        val binding = ActivityAllTasksBinding.bind(
            lifecycleHelper.inflateContent(R.layout.activity_all_tasks, drawerBinding)
        )
        with(binding) {
            // These fields must be assigned before setupRefreshLayout and the later view setup,
            // because those steps read them.
            refreshLayout = swipe
            this@AllTasksActivity.toolbar = toolbar
            this@AllTasksActivity.tasksList = tasksList
            placeholderImage = placeholder.image
            placeholderTitle = placeholder.title
            placeholderMessage = placeholder.message
            placeholderButton = placeholder.button
            this@AllTasksActivity.filterTasks = filterTasks
        }

        // The error button, the filter FAB and the placeholder button share one listener class,
        // each with its own kind.
        binding.error.button.setOnClickListener(AllTasksClickListener(this, 0))
        filterTasks.setOnClickListener(AllTasksClickListener(this, 1))
        placeholderButton.setOnClickListener(AllTasksClickListener(this, 2))


        findViewById<View>(android.R.id.content)!!.let { container ->
            ViewCompat.setOnApplyWindowInsetsListener(
                container,
                InsetsListener(28, this)
            )
        }

        with (toolbar) {
            setTitle(getString(R.string.all_tasks_title))
        }
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(R.drawable.ic_back)

        setupRefreshLayout()

        // Registered below as an observer on the controller's adapter, so adapter data changes
        // reach it. onDestroy unregisters it.
        scrollToTopAdapter = ScrollToTopObserver(tasksList, 1)
        tasksController = TaskFilterController(this, this)

        tasksList.layoutManager = LinearLayoutManager(this)
        tasksList.adapter = tasksController.adapter
        tasksList.addItemDecoration(TaskItemDecoration(this))
        // Turns off item animations, so list changes are drawn without animation.
        tasksList.itemAnimator = null

        tasksController.adapter.registerAdapterDataObserver(scrollToTopAdapter)
        filterTasks.attachToRecyclerView(tasksList)
    }

    override fun onDestroy() {
        // Teardown undoes onCreate's setup before the superclass is destroyed.
        filterTasks.detachFromRecyclerView()
        tasksController.adapter.unregisterAdapterDataObserver(scrollToTopAdapter)
        lifecycleHelper.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // Home sends a back press, but the method still returns the superclass result instead
            // of consuming the event.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        lifecycleHelper.refreshMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK matters here. Other result codes and request codes do nothing.
        if (102 == requestCode && Activity.RESULT_OK == resultCode) {
            // Falls back to -1 when the intent is null or has no "task_id" extra, and the
            // presenter is still notified with that value.
            val taskId = data?.getLongExtra("task_id", -1L) ?: -1L
            presenter.sendTaskReservationCancelled(taskId)
            showSnackbarRes(R.string.task_proposal_canceled, messageDuration, 2)
        } else if (111 == requestCode && Activity.RESULT_OK == resultCode) {
            // A confirmed result from request 111 reapplies the filter.
            presenter.applyFilter()
        }
    }

    override fun setData(items: List<TaskWithProposal>, total: Long, badge: Int?) {
        this.taskCount = badge
        tasksController.setTasks(items, total)
        // Replace the previous pagination listener with one bound to the current presenter
        endlessScrollListener?.let { it.recyclerView.removeOnScrollListener(it) }
        val recyclerView = tasksList
        val presenter = presenter
        // Throws IllegalStateException for any other layout manager. onCreate installs a
        // LinearLayoutManager, so this holds unless that changes.
        check(recyclerView.layoutManager is LinearLayoutManager) {
            "Recyclerview must have LinearLayoutManager not " + recyclerView.layoutManager?.javaClass?.simpleName
        }
        val listener = EndlessScrollListener(recyclerView, presenter)
        recyclerView.addOnScrollListener(listener)
        endlessScrollListener = listener
    }

    fun onRetryClick() {
        presenter.loadTasks(false)
    }

    fun onResetFilterClick() {
        presenter.resetFilter()
    }

    override fun showError(e: Throwable) {
        super.showError(e)
        // The filter FAB stays hidden while the error is shown. showContent makes it visible
        // again.
        filterTasks.setGone()
    }

    override fun showEmpty() {
        refreshLayout.isRefreshing = false
        n0_2(19, this, null).h(R.id.placeholder)
        placeholderImage.setVisible()
        placeholderImage.setImageResource(R.drawable.ic_tasks_placeholder)
        placeholderTitle.text = getString(R.string.all_tasks_empty_title)
        (placeholderButton.layoutParams as LinearLayout.LayoutParams).topMargin = 0
        placeholderButton.setBackgroundResource(android.R.color.transparent)
        placeholderButton.setTextColor(getColor(R.color.placeholder_button_text))
        placeholderButton.text = getString(R.string.all_tasks_empty_button)
        placeholderMessage.setGone()
    }

    override fun showContent() {
        n0_2(19, this, null).h(R.id.swipe)
        refreshLayout.isRefreshing = false
        filterTasks.setVisible()
    }

    override fun setFabVisible(show: Boolean) {
        // The FAB is always made visible here. The flag only chooses the icon: the menu-style
        // filter icon when true, the plain one when false.
        filterTasks.setVisible()
        if (show) {
            filterTasks.setIcon(R.drawable.ic_filter_menu)
        } else {
            filterTasks.setIcon(R.drawable.ic_filter)
        }
    }

    companion object
}
