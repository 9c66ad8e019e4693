/*
 * Shows the user's task filters in a list inside a drawer layout, with a button for creating new
 * filters. The presenter drives the screen through the `SubscriptionsView` methods, which switch
 * between list, error, placeholder and empty states. `TrackedOrdersController` builds the list and
 * reports user actions back through the listener interfaces this activity implements. Those
 * callbacks either call the presenter or open other screens. Creating a filter starts an activity
 * with request code 110, and a successful result triggers a full reload.
 */
package by.dorrinix.sm.feature.subscriptions

import errors.showErrorDialog
import app.presenter.binding.PresenterFactory
import app.ui.base.BaseMoxyActivity as BaseActivity
import ui.decoration.GridItemDecoration
import drawer.DrawerBinding as DrawerContainerBinding
import extensions.gone
import extensions.visible
import app.subscriptions2.AddSubscriptionListener
import app.subscriptions2.AllOrdersListener
import app.subscriptions2.FilterNotificationListener
import app.error.ErrorMessages
import permissions.PermissionHelper
import snackbar.showSnackbar
import snackbar.showSnackbarRes
import support.PermissionRequest
import taptarget.TapTarget
import taptarget.TapTargetSequence
import taptarget.ViewTapTarget
import kotlin.math.roundToInt

import android.Manifest
import android.content.Intent
import android.content.res.Resources
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ProgressBar

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.foundation.text.selection.P_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.databinding.ActivitySubscriptionsBinding
import by.dorrinix.sm.feature.all_tasks.AllTasksIntents
import by.dorrinix.sm.feature.subscription_tasks.SubscriptionTasksActivity
import by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity
import browser.BrowserUtils
import androidx.appcompat.app.AlertDialog
import by.dorrinix.sm.feature.create_filter.CreateFilterActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.subscriptions.controller.TrackedOrdersController
import by.dorrinix.sm.ui.DrawerMenuController

import com.google.android.material.floatingactionbutton.FloatingActionButton

import moxy.presenter.InjectPresenter

class SubscriptionsActivity : BaseActivity(), SubscriptionsView, View.OnClickListener, FilterNotificationListener, SwipeRefreshLayout.OnRefreshListener, AllOrdersListener, AddSubscriptionListener {

    private lateinit var flatToolbarProgress: ProgressBar
    lateinit var toolbar: Toolbar
    private lateinit var recyclerView: RecyclerView
    lateinit var addFilter: FloatingActionButton
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    /**
     * Passed to snackbars as their bottom offset; it stays 0 until the insets listener assigns it.
     */
    var footerHeight = 0
    /**
     * Created in `onCreate`; its adapter feeds `recyclerView`.
     */
    lateinit var controller: TrackedOrdersController

    @InjectPresenter
    lateinit var presenter: SubscriptionsPresenter

    /**
     * Holds the drawer. It inflates the layout, opens the drawer from the home button, is
     * refreshed on every resume and is detached on destroy.
     */
    private val delegate = DrawerMenuController(this)
    val presenterLazy: Lazy<SubscriptionsPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(28, this).invoke() as SubscriptionsPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The screen layout is inflated into the drawer container through the delegate and only
        // then bound.
        val binding = ActivitySubscriptionsBinding.bind(
            delegate.inflateLayout(R.layout.activity_subscriptions, DrawerContainerBinding.inflate(layoutInflater))
        )
        flatToolbarProgress = binding.flatToolbarProgress
        toolbar = binding.toolbar
        recyclerView = binding.recyclerView
        addFilter = binding.addFilter
        swipeRefreshLayout = binding.swipeRefreshLayout
        // Retry takes the same path as a pull-to-refresh, which is a silent reload.
        binding.error.retryButton.setOnClickListener { onRefresh() }
        addFilter.setOnClickListener { openCreateFilter() }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, CreateFilterCallback(12, this))
        toolbar.setTitle(R.string.drawer_button_subscription_filter)
        toolbar.setNavigationIcon(R.drawable.ic_menu)
        setSupportActionBar(toolbar)
        swipeRefreshLayout.setOnRefreshListener(this)
        swipeRefreshLayout.setColorSchemeColors(getColor(R.color.track_green))
        // `setDistanceToTriggerSync` takes pixels, so the pull distance in dp shrinks on denser
        // screens.
        swipeRefreshLayout.setDistanceToTriggerSync(120)
        swipeRefreshLayout.setOnRefreshListener(this)
        val layoutManager = LinearLayoutManager(this, RecyclerView.VERTICAL, false)
        // Its three listeners are registered before its adapter is attached to the list.
        controller = TrackedOrdersController()
        controller.setOnFilterNotificationListener(this)
        controller.setOnAllOrdersListener(this)
        controller.setOnAddSubscriptionListener(this)
        recyclerView.layoutManager = layoutManager
        recyclerView.adapter = controller.adapter
        recyclerView.addItemDecoration(GridItemDecoration(this))

        // The `POST_NOTIFICATIONS` runtime permission exists only from API 33 onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            val request = PermissionRequest(
                this,
                P_2(21),
                Manifest.permission.POST_NOTIFICATIONS,
                getString(R.string.permission_notification_title),
                null,
                0,
            )
            // The request is shown only while the permission is still missing, so it returns on
            // each creation until granted.
            if (!PermissionHelper.hasPermission(this, Manifest.permission.POST_NOTIFICATIONS)) {
                request.show(this)
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home (the menu icon) opens the drawer and still falls through to the default handling.
        if (item.itemId == android.R.id.home) {
            delegate.openDrawer()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun setToolbarProgressVisible(visible: Boolean) {
        if (visible) {
            flatToolbarProgress.visible()
        } else {
            flatToolbarProgress.gone()
        }
    }

    /**
     * Switches to the filled list: the add button is shown and any refresh spinner is stopped.
     */
    override fun showFilters(filters: List<TaskFilter>, regions: List<Region>, sections: List<Section>, subscribedFilterId: Int?) {
        addFilter.visible()
        swipeRefreshLayout.isRefreshing = false
        // show the view animator child with the given id
        n0_2(19, this, null).h(R.id.swipe_refresh_layout)
        controller.setData(filters, regions, sections, subscribedFilterId)
        // The density is read from the system resources, not from this activity's. For example, 60
        // dp at density 2.75 gives 165 px of bottom padding.
        val scale = Resources.getSystem().displayMetrics.density
        val paddingInDp = 60
        recyclerView.setPadding(0, 0, 0, (paddingInDp * scale).roundToInt())
    }

    override fun showInfoMessage() {
        showSnackbarRes(R.string.subscription_info_message, footerHeight, 2)
    }

    override fun showOfferCount(count: Int?) {
        controller.setOfferCount(count)
    }

    /**
     * Hides the add button, switches to the error view and also opens a dialog for the same error.
     */
    override fun showError(throwable: Throwable) {
        addFilter.gone()
        swipeRefreshLayout.isRefreshing = false
        n0_2(19, this, null).h(R.id.error)
        showErrorDialog(throwable)
    }

    /**
     * `showPlaceholder2` shows the list view with the controller's placeholder and removes the
     * bottom padding that `showFilters` adds.
     */
    override fun showPlaceholder2() {
        addFilter.gone()
        swipeRefreshLayout.isRefreshing = false
        n0_2(19, this, null).h(R.id.swipe_refresh_layout)
        controller.showPlaceholder()
        recyclerView.setPadding(0, 0, 0, 0)
    }

    /**
     * Unlike the other state methods, this leaves the add button and the refresh spinner as they
     * are.
     */
    override fun showEmptyState() {
        n0_2(19, this, null).h(R.id.empty)
    }

    /**
     * Reports the error in a snackbar only; the current view state is kept.
     */
    override fun showErrorMessage(throwable: Throwable) {
        showSnackbar(ErrorMessages.getErrorMessage(this, throwable, true)!!, footerHeight)
    }

    override fun removeFilter(taskFilter: TaskFilter) {
        controller.removeDeleteFilter(taskFilter)
    }

    fun changeFilterNotification(filter: TaskFilter) {
        presenter.switchNotifications(filter)
    }

    /**
     * Runs a two-step tutorial: first the button inside the placeholder item, then the toolbar's
     * navigation button. It returns silently if the placeholder item is not bound in the list or
     * has no button.
     */
    override fun showTutorial() {
        val index = controller.findPlaceholderPosition()
        val viewHolder = recyclerView.findViewHolderForAdapterPosition(index) ?: return
        val button = viewHolder.itemView.findViewById<Button>(R.id.button) ?: return
        val tutorial = TapTargetSequence(this)
        val target1 = TapTarget(button, getString(R.string.taptarget_all_orders))
        target1.isCancelable = false
        // Unlike the first target, the second is left cancelable.
        target1.setRadius(10)
        val toolbar = this.toolbar
        val menuTitle = getString(R.string.taptarget_menu)
        // locate the toolbar's navigation button through a temporary content description
        var navigationContentDescription = toolbar.navigationContentDescription
        val empty = TextUtils.isEmpty(navigationContentDescription)
        if (empty) {
            navigationContentDescription = "taptarget-findme"
        }
        toolbar.navigationContentDescription = navigationContentDescription
        val views = ArrayList<View>(1)
        toolbar.findViewsWithText(views, navigationContentDescription, View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        // Reset only when the temporary text was set here, so an existing description is left
        // untouched.
        if (empty) {
            toolbar.navigationContentDescription = null
        }
        // Fallback: scan the toolbar's children for the `ImageButton` whose drawable is the same
        // instance as the navigation icon. It throws if there is no icon or no match.
        val navigationView: View = if (views.size > 0) {
            views[0]
        } else {
            val navigationIcon = toolbar.navigationIcon
                ?: throw IllegalStateException("Toolbar does not have a navigation view set!")
            var found: View? = null
            for (i in 0 until toolbar.childCount) {
                val child = toolbar.getChildAt(i)
                if (child is ImageButton && child.drawable === navigationIcon) {
                    found = child
                    break
                }
            }
            found ?: throw IllegalStateException("Could not find navigation view for Toolbar!")
        }
        val target2 = ViewTapTarget(navigationView, menuTitle)
        target2.isCancelable = true
        tutorial.targets(target1, target2)
        tutorial.setCancelable(true)
        tutorial.setTintTarget(true)
        // Cancelling and finishing both report the tutorial as shown, so the presenter records
        // either outcome.
        tutorial.listener(object : TapTargetSequence.Listener {
            override fun onSequenceCanceled(lastTarget: TapTarget) {
                presenter.setTutorialWasShown()
            }

            override fun onSequenceFinish() {
                presenter.setTutorialWasShown()
            }

            override fun onSequenceStep(lastTarget: TapTarget, targetClicked: Boolean) {
            }
        })
        tutorial.showOrSkip()
    }

    /**
     * Same result as `onAllTasksClick`.
     */
    override fun onClick(v: View) {
        startActivity(AllTasksIntents.createIntent(this))
    }

    override fun onResume() {
        super.onResume()
        delegate.refreshMenu()
    }

    /**
     * Only an OK result for request 110 (filter creation) reloads, and it does so non-silently. A
     * cancelled creation leaves the list as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            if (requestCode == 110) {
                presenter.reload()
            }
        }
    }

    /**
     * Pull-to-refresh and the retry button both end here.
     */
    override fun onRefresh() {
        presenter.reload(silent = true)
    }

    override fun onAllTasksClick() {
        startActivity(AllTasksIntents.createIntent(this))
    }

    override fun onOfferTasksClick() {
        startActivity(Intent(this, UserOfferTasksActivity::class.java))
    }

    /**
     * Opens a fixed page in the browser.
     */
    override fun onSetPremiumClick() {
        BrowserUtils.openUrl(this, "https://profile.service.example/subscriptions/create/sm")
    }

    override fun add() {
        openCreateFilter()
    }

    override fun onSubscriptionChanged(filter: TaskFilter) {
        changeFilterNotification(filter)
    }

    /** Asks before the filter is deleted; the dialog's confirm button deletes it. */
    override fun onFilterRemoved(filter: TaskFilter) {
        // The positive button hands the filter to `RemoveFilterDialogListener`; cancel has no
        // handler and only dismisses the dialog.
        AlertDialog.Builder(this)
            .setMessage(R.string.subscription_remove_question)
            .setPositiveButton(R.string.subscription_remove, RemoveFilterDialogListener(this, filter))
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /** The tasks of the filter. */
    override fun onFilterClicked(filter: TaskFilter) {
        val intent = Intent(this, SubscriptionTasksActivity::class.java)
        // The filter is sent twice, once by id and once as the whole object, under two keys.
        intent.putExtra("KEY_TASK_ID_FILTER", filter.id)
        intent.putExtra("KEY_TASK_FILTER", filter)
        startActivity(intent)
    }

    override fun openCreateFilter() {
        // The request code must stay 110 to match the check in `onActivityResult`.
        startActivityForResult(Intent(this, CreateFilterActivity::class.java), 110)
    }

    override fun onDestroy() {
        // The drawer delegate is released before the base teardown runs.
        delegate.detach()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_MODE = 0

        /**
         * The intent carries no extras.
         */
        fun makeLaunchIntent(context: android.content.Context): Intent = Intent(context, SubscriptionsActivity::class.java)
    }
}
