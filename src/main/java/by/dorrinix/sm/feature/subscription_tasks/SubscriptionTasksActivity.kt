/*
 * Hosts the task list for one subscription filter and acts as the view that the presenter drives
 * through SubscriptionTasksView callbacks. onCreate binds the required views, wires the retry and
 * refresh buttons, and attaches the controller's adapter to the list. The presenter then calls
 * setData, showContent, showEmpty or showError; these set menuVisible and call
 * invalidateOptionsMenu, so onCreateOptionsMenu shows or hides the filter item to match. User
 * actions such as paging, pull to refresh, proposal clicks, opening details and returning from a
 * featured result go back to the presenter, most of them through the static updateTaskProposal.
 * showFilterInfo shows a close-only dialog whose styled text comes from prepareMessage.
 */
package by.dorrinix.sm.feature.subscription_tasks

import android.content.Intent
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.Menu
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
import androidx.core.view.WindowInsetsCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import tasks.ui.TasksActivityBase
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.task.TaskWithProposal
import by.dorrinix.sm.core.cache.CategoryWithSections
import by.dorrinix.sm.feature.subscription_tasks.controller.SubsriptionsTaskController
import by.dorrinix.sm.ui.CustomTypefaceSpan
import by.dorrinix.sm.ui.DrawerMenuController
import app.core.MultiTypeHolder
import dialogs.ConfirmDialogBuilder
import errors.ErrorMessages
import extras.intentExtra
import app.format.RegionSectionFormatter
import io.github.inflationx.calligraphy3.TypefaceUtils
import moxy.presenter.InjectPresenter
import app.attachments.EndlessScrollListener
import ui.decoration.GridItemDecoration as RecyclerLayoutManager
import app.util3.CommonUtils
import app.core2.CodecHelpers
import app.presenter.binding.PresenterFactory
import by.dorrinix.sm.R as TasksPresenterR

class SubscriptionTasksActivity : TasksActivityBase(), SubscriptionTasksView {

    companion object

    // Presenter configured from the filter extras of the launch intent
    val injectedPresenter by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        PresenterFactory(27, this).invoke() as SubscriptionTasksPresenter
    }

    /**
     * The binder in SubscriptionTasksActivityPresentersBinder.kt refers to this field by the name
     * "presenter". Reading it before it is set throws UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: SubscriptionTasksPresenter

    /**
     * Created together with the activity. It inflates the content layout in onCreate and receives
     * the onResume and onDestroy calls.
     */
    private val viewDelegate: DrawerMenuController = DrawerMenuController(this)

    /**
     * onCreate assigns this before it calls setupToolbar, which reads it.
     */
    lateinit var toolbar: Toolbar
    var footerHeight = 0

    lateinit var flatToolbarProgress: ProgressBar

    lateinit var tasks: RecyclerView

    lateinit var placeholder: LinearLayout

    lateinit var placeholderImage: ImageView

    lateinit var placeholderTitle: TextView

    lateinit var placeholderMessage: TextView

    lateinit var placeholderButton: Button

    /**
     * Passed as the duration to every snackbar call here, and this class leaves it at 0.
     */
    var toastDuration = 0

    /**
     * onCreateOptionsMenu reads this flag. showContent and showEmpty set it to true, and showError
     * and onNewIntent set it to false.
     */
    var menuVisible = false

    /**
     * The listener is kept so that setData can remove the previous one before adding a new one.
     * Without that, repeated setData calls would stack listeners that all load pages.
     */
    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Runs when the activity is reused for a new launch. The filter is cleared and reloaded with
     * reset, and the filter menu stays hidden until showContent or showEmpty sets menuVisible
     * again.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that later reads of the activity's intent, such as in
        // setupToolbar, see the new extras and not those of the first launch.
        setIntent(intent)
        val filterId: Long? by intentExtra("KEY_TASK_ID_FILTER")
        presenter.filter = null
        // When the extra is missing, the filter id becomes 0L.
        presenter.selectedFilterId = filterId ?: 0L
        presenter.loadTasks(reload = true)
        setupToolbar()
        menuVisible = false
        invalidateOptionsMenu()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = MultiTypeHolder.inflateBinding(layoutInflater)
        val rootView = this@SubscriptionTasksActivity.viewDelegate.inflateContent(by.dorrinix.sm.app.R.layout.activity_subscription_tasks, binding)

        // Each required view is looked up, and a missing one throws NullPointerException with its
        // resource name. The animator is only checked here and is not kept.
        rootView.findViewById<ViewAnimator>(by.dorrinix.sm.app.R.id.animator)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.animator))
        val errorView = rootView.findViewById<View>(by.dorrinix.sm.app.R.id.error)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.error))
        val placeholderView = rootView.findViewById<View>(by.dorrinix.sm.app.R.id.placeholder)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.placeholder))
        val refreshLayout = rootView.findViewById<SwipeRefreshLayout>(by.dorrinix.sm.app.R.id.placeholder_refresh_layout)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.placeholder_refresh_layout))
        val tasks = rootView.findViewById<RecyclerView>(by.dorrinix.sm.app.R.id.tasks)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.tasks))
        val toolbar = rootView.findViewById<View>(by.dorrinix.sm.app.R.id.toolbar)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.toolbar))
        val flatToolbarProgress = rootView.findViewById<View>(by.dorrinix.sm.app.R.id.toolbar_progress)
            ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(by.dorrinix.sm.app.R.id.toolbar_progress))
        // Stored so that showEmpty and showContent can stop the refresh spinner.
        this.refreshLayout = refreshLayout
        // These casts throw ClassCastException if the layout declares other view types for these
        // IDs.
        this.toolbar = toolbar as Toolbar
        this.flatToolbarProgress = flatToolbarProgress as ProgressBar
        this.tasks = tasks
        placeholder = placeholderView as LinearLayout
        // Unlike the views above, the placeholder's children are looked up without a null check.
        placeholderImage = placeholderView.findViewById(by.dorrinix.sm.app.R.id.placeholder_image)
        placeholderTitle = placeholderView.findViewById(by.dorrinix.sm.app.R.id.placeholder_title)
        placeholderMessage = placeholderView.findViewById(by.dorrinix.sm.app.R.id.placeholder_message)
        placeholderButton = placeholderView.findViewById(by.dorrinix.sm.app.R.id.placeholder_button)

        // Setup UI
        errorView.findViewById<Button>(by.dorrinix.sm.app.R.id.error_button).setOnClickListener { loadNextPage() }

        // In the empty state this button reads "update" and reloads the list with reset.
        placeholderButton.setOnClickListener {
            onRefresh()
        }

        setupToolbar()

        setupRefreshLayout()

        // Setup adapter
        tasksController = SubsriptionsTaskController(this, this)
        // setData throws unless the manager is a LinearLayoutManager, so this line must stay as it
        // is.
        tasks.layoutManager = LinearLayoutManager(this)
        tasks.adapter = tasksController.adapter
        tasks.addItemDecoration(RecyclerLayoutManager(this))
        // Pads the content view by the system bar insets so the list and toolbar do not draw under
        // them. It returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onResume() {
        super.onResume()
        viewDelegate.onResume()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(by.dorrinix.sm.app.R.menu.action_subscription_tasks, menu)
        // invalidateOptionsMenu makes this run again, so the filter item follows the current
        // menuVisible value.
        menu.findItem(by.dorrinix.sm.app.R.id.filter)?.isVisible = menuVisible
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }

            by.dorrinix.sm.app.R.id.filter -> presenter.loadFilterInfo()
        }
        // The result from super is returned even for the two items handled here.
        return super.onOptionsItemSelected(item)
    }

    override fun loadNextPage() {
        // The cursor of the last loaded page is passed on, and it is null when no page has been
        // loaded yet.
        presenter.loadPage(presenter.page?.cursor)
    }

    /**
     * Marks the proposal seen and updated, then looks up the task by id in presenter.tasks and
     * redraws only that row. If no task has that id, nothing is redrawn.
     */
    override fun onProposalClicked(taskWithProposal: TaskWithProposal) {
        val id = taskWithProposal.task.taskId
        SubscriptionTasksPresenter.updateTaskProposal(presenter, id, shouldSeen = true, shouldUpdate = true)
        val task = presenter.tasks.firstOrNull { it.task.taskId == id }

        if (task != null) {
            presenter.viewState.updateTask(task)
        }
    }

    override fun onRefresh() {
        presenter.loadTasks(true)
    }

    /**
     * Each time the activity becomes visible, the presenter's current list and filter are pushed
     * into the view again. A missing profile gives userId 0.
     */
    override fun onStart() {
        super.onStart()
        presenter.viewState.setData(
            presenter.tasks,
            presenter.profileProvider.profile?.id ?: 0L,
            presenter.selectedFilterId,
            presenter.filter
        )
    }

    /**
     * The title changes only when a filter is given, otherwise the previous title stays. The scroll
     * listener is replaced on each call.
     */
    override fun setData(tasks: List<TaskWithProposal>, userId: Long, subscriptionFilterId: Long, taskFilter: TaskFilter?) {
        if (taskFilter != null) {
            supportActionBar?.title = RegionSectionFormatter.formatSectionsSummary(this, taskFilter.sections)
        }

        (tasksController as SubsriptionsTaskController).setTasks(
            tasks,
            userId,
            subscriptionFilterId
        )
        // A fresh EndlessScrollListener bound to the presenter is attached here. Any other layout
        // manager fails at once with a message naming its class, for example "Recyclerview must
        // have LinearLayoutManager not GridLayoutManager".
        this.tasks.let {
            if (it.layoutManager is LinearLayoutManager) {
                endlessScrollListener?.let { old -> it.removeOnScrollListener(old) }
                endlessScrollListener = EndlessScrollListener(it, presenter).also { listener -> it.addOnScrollListener(listener) }
            } else {
                throw IllegalStateException(
                    "Recyclerview must have LinearLayoutManager not " +
                            it.layoutManager?.javaClass?.simpleName
                )
            }
        }
    }

    override fun showToolbarProgress(visible: Boolean) {
        flatToolbarProgress.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun showFilterInfo(filterCategories: ArrayList<CategoryWithSections>, regions: List<Region>, type: Int) {
        // The dialog has only a close button, and its null listener means closing does nothing
        // more.
        val dialog = ConfirmDialogBuilder(this, 7)
        dialog.message = prepareMessage(filterCategories, regions, type)
        dialog.positiveText = getString(by.dorrinix.sm.R.string.close)
        dialog.positiveListener = null
        dialog.build().show()
    }

    override fun showSnackError(throwable: Throwable) {
        CommonUtils.showSnackbar(
            this, ErrorMessages.getMessage(this, throwable, true)!!, toastDuration
        )
    }

    /**
     * Stops the spinner, hides the list and fills the placeholder with the empty-list image, texts
     * and button label. The filter item is then shown, because menuVisible is true.
     */
    override fun showEmpty() {
        refreshLayout.isRefreshing = false
        menuVisible = true
        n0_2(19, this, null).h(by.dorrinix.sm.app.R.id.placeholder_refresh_layout)
        CodecHelpers.setGone(tasks)
        CodecHelpers.setVisible(placeholder)
        CodecHelpers.setVisible(placeholderImage)
        placeholderImage.setImageResource(by.dorrinix.sm.R.drawable.shape_search)
        placeholderTitle.text = getString(TasksPresenterR.string.task_list_is_empty)
        placeholderMessage.text = getString(TasksPresenterR.string.search_tasks_empty_message)
        placeholderButton.text = getString(by.dorrinix.sm.R.string.update)
        invalidateOptionsMenu()
    }

    /**
     * After an error the filter item is hidden until content or the empty state arrives.
     */
    override fun showError(throwable: Throwable) {
        super.showError(throwable)
        menuVisible = false
        invalidateOptionsMenu()
    }

    /**
     * Shows the list and hides the placeholder. Unlike showEmpty, it leaves the placeholder texts
     * as they are.
     */
    override fun showContent() {
        menuVisible = true
        n0_2(19, this, null).h(by.dorrinix.sm.app.R.id.placeholder_refresh_layout)
        CodecHelpers.setVisible(tasks)
        CodecHelpers.setGone(placeholder)
        refreshLayout.isRefreshing = false
        invalidateOptionsMenu()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Reacts only to request code 102 with RESULT_OK. If the result has no "task_id", -1L is
        // passed to updateTaskProposal.
        if (102 == requestCode && resultCode == RESULT_OK) {
            val featuredTaskId = data?.getLongExtra("task_id", -1L) ?: -1L
            SubscriptionTasksPresenter.updateTaskProposal(presenter, featuredTaskId, shouldUpdate = true)
            CommonUtils.showSnackbarRes(this, by.dorrinix.sm.R.string.task_featured, toastDuration, 0)
        }
    }

    override fun onTaskProposalChanged(taskProposal: TaskWithProposal) {
        SubscriptionTasksPresenter.updateTaskProposal(presenter, taskProposal.task.taskId, shouldUpdate = true)
    }

    /**
     * Opens the details through the base class first, then marks the proposal seen and updated.
     */
    override fun openTaskDetails(taskId: Long) {
        super.openTaskDetails(taskId)
        SubscriptionTasksPresenter.updateTaskProposal(presenter, taskId, shouldSeen = true, shouldUpdate = true)
    }

    override fun onDestroy() {
        // The delegate is released before the base class tears the activity down.
        viewDelegate.onDestroy()
        super.onDestroy()
    }

    /**
     * Called from onCreate and onNewIntent. The title changes only when the intent carries a
     * "KEY_TASK_FILTER" extra, so a launch without one keeps the current title.
     */
    private fun setupToolbar() {
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        toolbar.setNavigationIcon(by.dorrinix.sm.R.drawable.ic_back)

        val taskFilter: TaskFilter? by intentExtra("KEY_TASK_FILTER")
        taskFilter?.let {
            supportActionBar?.title = RegionSectionFormatter.formatSectionsSummary(this, it.sections)
        }
    }

    /**
     * Builds the dialog text in this order: the title, then for each category a blank line, its
     * name, a newline and its section names joined by " • ", then a blank line and the joined
     * regions. For example, one category A with sections x and y gives "title\n\nA\nx •
     * y\n\nregions".
     */
    private fun prepareMessage(
        filterCategories: ArrayList<CategoryWithSections>,
        regions: List<Region>, type: Int
    ): SpannedString {
        val builder = SpannableStringBuilder()

        // Medium is used for the title and the category names, and regular is used for the
        // sections and the regions.
        val medium = TypefaceUtils.load(this.assets, "fonts/Roboto-Medium.ttf")
        val regular = TypefaceUtils.load(this.assets, "fonts/Roboto-Regular.ttf")

        val title = this.getString(by.dorrinix.sm.R.string.your_filter)
        val titleProgressColor = getColor(by.dorrinix.sm.R.color.light_blue_3)
        val titleColorSpan = ForegroundColorSpan(titleProgressColor)
        // Relative sizes scale the dialog's base text: 1.43 for the title, 1.14 for categories and
        // regions, and 1 for sections.
        val titleSizeSpan = RelativeSizeSpan(1.43f)
        val titleTypefaceSpan = CustomTypefaceSpan(medium!!)
        val titleStart = builder.length
        builder.append(title)
        // Each span is set after its text is appended, from the recorded start to the current
        // length. With SPAN_INCLUSIVE_EXCLUSIVE, text appended later at the end falls outside the
        // span, so every span covers only its own segment.
        builder.setSpan(
            titleTypefaceSpan,
            titleStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            titleSizeSpan,
            titleStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            titleColorSpan,
            titleStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // With an empty category list, the title is followed directly by the blank line and the
        // regions.
        filterCategories.forEach { actualCategory ->
            builder.append("\n\n")

            val categoryTitleColorSpan = ForegroundColorSpan(titleProgressColor)
            val categoryTitleSizeSpan = RelativeSizeSpan(1.14f)
            val categoryTitleTypefaceSpan = CustomTypefaceSpan(medium)
            val categoryTitleStart = builder.length
            builder.append(actualCategory.name)
            builder.setSpan(
                categoryTitleTypefaceSpan,
                categoryTitleStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                categoryTitleSizeSpan,
                categoryTitleStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            builder.setSpan(
                categoryTitleColorSpan,
                categoryTitleStart,
                builder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            builder.append("\n")
            val sections = actualCategory.sections
            for (i in sections.indices) {
                val section = sections[i]
                val categoryItemColorSpan = ForegroundColorSpan(titleProgressColor)
                val categoryItemSizeSpan = RelativeSizeSpan(1f)
                val categoryItemTypefaceSpan = CustomTypefaceSpan(regular!!)
                val categoryItemStart = builder.length
                builder.append(section.name)

                // The separator shares the spans of the section before it
                if ((i + 1) != sections.size) {
                    builder.append(" \u2022 ")
                }

                builder.setSpan(
                    categoryItemTypefaceSpan,
                    categoryItemStart,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    categoryItemSizeSpan,
                    categoryItemStart,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    categoryItemColorSpan,
                    categoryItemStart,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }

        builder.append("\n\n")

        val regionColorSpan = ForegroundColorSpan(titleProgressColor)
        val regionSizeSpan = RelativeSizeSpan(1.14f)
        val regionTypefaceSpan = CustomTypefaceSpan(regular!!)
        val regionStart = builder.length
        // Whatever joinRegions returns for the given regions and type is appended here and styled
        // as one block.
        builder.append(RegionSectionFormatter.joinRegions(this, regions, type, true))
        builder.setSpan(
            regionTypefaceSpan,
            regionStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            regionSizeSpan,
            regionStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        builder.setSpan(
            regionColorSpan,
            regionStart,
            builder.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // Copies the builder into an immutable SpannedString for the dialog.
        return SpannedString(builder)
    }
}
