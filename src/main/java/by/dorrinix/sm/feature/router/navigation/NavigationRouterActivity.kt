/*
 * Shows a progress or error panel while its presenter resolves the link the activity was started
 * with, then leaves for another screen. onCreate hands the retry and browser buttons to
 * NavigationClickListener with actions 0 and 1, and it starts handleLink. The presenter then
 * drives the view through showState, showError, showData, openUrlInBrowser and closeScreen. Of
 * these, showData, openUrlInBrowser and closeScreen all end in finish.
 */
package by.dorrinix.sm.feature.router.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.url.UrlType
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.get
import routing.UrlMethodMapping

/**
 * The screen a link of the site opens: it asks the backend where the link leads, opens that screen and closes.
 */
class NavigationRouterActivity : BaseMoxyActivity(), NavigationRouterView {

    /**
     * Resolved from Koin on first access only, and providePresenter hands this same instance to
     * moxy.
     */
    val presenterProvider: Lazy<NavigationRouterPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<NavigationRouterPresenter>() }

    @InjectPresenter
    lateinit var presenter: NavigationRouterPresenter

    @ProvidePresenter
    fun providePresenter(): NavigationRouterPresenter = presenterProvider.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_navigation_router)
        requireViewById<View>(R.id.router_retry).setOnClickListener(NavigationClickListener(this, 0))
        requireViewById<View>(R.id.router_browser).setOnClickListener(NavigationClickListener(this, 1))
        // When a saved state exists, the link is not parsed again.
        if (savedInstanceState == null) {
            handleIncomingLink()
        }
    }

    fun handleIncomingLink() {
        presenter.handleLink(intent.data)
    }

    fun openBrowserChooser() {
        // The user chooses an app for the same link, with no chooser title, and then this router
        // closes.
        startActivity(Intent.createChooser(Intent(Intent.ACTION_VIEW, intent.data), null))
        finish()
    }

    override fun showData(data: UrlMethodMapping) {
        // SCREENS.getValue throws for a link type that has no entry in SCREENS.
        startActivity(Intent().setClassName(this, SCREENS.getValue(data.type)).apply {
            when (data.type) {
                UrlType.TASK -> putExtra("KEY_TASK_ID", data.id)
                UrlType.ANY_PROFILE -> putExtra("USER_ID", data.id).putExtra("SHOW_BACK", true)
                // My own profile is opened with the user id -1 instead of data.id.
                UrlType.MY_PROFILE -> putExtra("USER_ID", -1L)
                else -> Unit
            }
        })
        finish()
    }

    override fun showError(error: Throwable) {
        requireViewById<View>(R.id.router_progress).visibility = View.GONE
        requireViewById<View>(R.id.router_error).visibility = View.VISIBLE
        // A null error message falls back to R.string.router_error.
        requireViewById<TextView>(R.id.router_error_text).text = error.message ?: getString(R.string.router_error)
    }

    override fun showState() {
        // This is the reverse of showError: the error panel is hidden and the progress is shown.
        requireViewById<View>(R.id.router_error).visibility = View.GONE
        requireViewById<View>(R.id.router_progress).visibility = View.VISIBLE
    }

    override fun openUrlInBrowser() {
        openBrowserChooser()
    }

    override fun closeScreen() {
        finish()
    }

    /**
     * MY_PROFILE and ANY_PROFILE open the same ProfileActivity and differ only in the extras that
     * showData adds.
     */
    private companion object {
        // The screen of each kind of link, named by class as the parts' screens come into the build one by one.
        val SCREENS = mapOf(
            UrlType.MY_TASKS to "by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity",
            UrlType.CREATE_TASK to "by.dorrinix.sm.feature.create_task.CreateTaskActivity",
            UrlType.TASKS to "by.dorrinix.sm.feature.all_tasks.AllTasksActivity",
            UrlType.TASK to "by.dorrinix.sm.feature.task.TaskActivity",
            UrlType.MY_PROFILE to "by.dorrinix.sm.feature.profile.ProfileActivity",
            UrlType.ANY_PROFILE to "by.dorrinix.sm.feature.profile.ProfileActivity",
            UrlType.PROFILES to "by.dorrinix.sm.feature.executor_list.ExecutorListActivity",
            UrlType.PROPOSALS_BALANCE to "by.dorrinix.sm.feature.respond_list.RespondListActivity",
        )
    }
}
