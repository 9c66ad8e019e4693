package by.dorrinix.sm.ui

import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.viewbinding.ViewBinding
import by.dorrinix.authentication.AuthManager
import by.dorrinix.sm.R
import by.dorrinix.sm.core.interactor.ProfileInteractor
import com.google.android.material.navigation.NavigationView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import org.koin.core.context.GlobalContext
import proposals.ProposalStatus
import kotlin.coroutines.CoroutineContext

/**
 * The side menu the main screens share. The screen hands over the drawer layout's binding and its
 * own layout; the layout goes into the drawer's content frame and the drawer becomes the screen's
 * content view. A menu item opens its screen once the drawer has closed. The binding's root is the
 * `drawer` layout (a DrawerLayout with the frame `content_container` and the NavigationView
 * `navigation_view`), whichever binding class the screen names it by.
 */
class DrawerMenuController(@JvmField val activity: AppCompatActivity) :
    CoroutineScope, NavigationView.OnNavigationItemSelectedListener {

    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.Main

    lateinit var navigationDrawer: DrawerLayout
    lateinit var navigationView: NavigationView

    /** The screen's own layout, inside the drawer's content frame. */
    lateinit var content: View

    /** Navigation bar height in pixels, set by the drawer header. */
    @JvmField
    var toastDuration = 0

    @JvmField
    var profileJob: Job? = null

    /** The drawer's header. */
    var header: HeaderViewHolder? = null

    /** The account store the drawer's header reads (whether someone is signed in, the stored user), from Koin. */
    val accountModel: AuthManager by lazy { GlobalContext.get().get<AuthManager>() }

    /** The profile interactor the header's profile stream comes from, resolved on first use. */
    val lazyDependency: Lazy<ProfileInteractor> = lazy { GlobalContext.get().get<ProfileInteractor>() }

    fun inflateLayout(layoutId: Int, binding: ViewBinding): View {
        navigationDrawer = binding.root as DrawerLayout
        val container: FrameLayout = navigationDrawer.findViewById(R.id.content_container)!!
        content = activity.layoutInflater.inflate(layoutId, container, false)
        container.addView(content)
        navigationView = navigationDrawer.findViewById<NavigationView>(R.id.navigation_view)!!
        navigationView.setNavigationItemSelectedListener(this)
        // The header binds the signed-in user and binds again when the accounts change.
        header = HeaderViewHolder(this, navigationView.inflateHeaderView(R.layout.drawer_header))
        accountModel.addAccountsListener(header!!)
        activity.setContentView(navigationDrawer)
        refreshMenu()
        return content
    }

    fun inflateContent(layoutId: Int, binding: ViewBinding): View = inflateLayout(layoutId, binding)

    fun setContentView(layoutId: Int, binding: ViewBinding): View = inflateLayout(layoutId, binding)

    fun setContent(layoutId: Int, binding: ViewBinding): View = inflateLayout(layoutId, binding)

    /** Marks the item of the screen that is showing. */
    fun refreshMenu() {
        if (!::navigationView.isInitialized) return
        val menu = navigationView.menu
        for (index in 0 until menu.size()) {
            val item = menu.getItem(index)
            item.isChecked = SCREENS[item.itemId] == activity.javaClass.name
        }
    }

    fun onResume() = refreshMenu()

    fun syncState() = refreshMenu()

    fun openDrawer() {
        navigationDrawer.openDrawer(GravityCompat.START)
    }

    fun open() = openDrawer()

    /** The bar's navigation button (the screen's home item) opens the menu. */
    fun onHomeClick() = openDrawer()

    fun closeDrawer() {
        navigationDrawer.closeDrawer(GravityCompat.START)
    }

    fun hideDrawer() = closeDrawer()

    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        // The screen opens once the drawer is closed, so the closing animation is not cut.
        navigationDrawer.addDrawerListener(DrawerCloseListener({ onNavMenuItemSelected(item) }, this))
        closeDrawer()
        return true
    }

    /** Opens the item's screen unless it is the one showing. */
    fun onNavMenuItemSelected(item: MenuItem) {
        val screen = SCREENS[item.itemId] ?: return
        if (screen == activity.javaClass.name) return
        val intent = Intent().setClassName(activity, screen)
        // The proposals screen lists one status (its KEY_PROPOSAL_STATUS): the menu's are those on review.
        if (item.itemId == R.id.drawer_proposals) intent.putExtra("KEY_PROPOSAL_STATUS", ProposalStatus.PENDING)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
        activity.startActivity(intent)
    }

    /** The user's own profile. */
    fun openProfile() {
        activity.startActivity(Intent().setClassName(activity, "by.dorrinix.sm.feature.profile.ProfileActivity"))
    }

    /** The header's create-task button: the task creation screen. */
    fun onCreateTaskClicked() {
        activity.startActivity(Intent().setClassName(activity, "by.dorrinix.sm.feature.create_task.CreateTaskActivity"))
    }

    fun detach() {
        header?.let { accountModel.removeAccountsListener(it) }
        profileJob?.cancel()
        cancel()
    }

    fun clear() = detach()

    fun release() = detach()

    fun onDestroy() = detach()

    companion object {
        /** Menu item id to the screen it opens. */
        val SCREENS = mapOf(
            R.id.drawer_main to "by.dorrinix.sm.feature.main_scren.MainScreenActivity",
            R.id.drawer_all_tasks to "by.dorrinix.sm.feature.all_tasks.AllTasksActivity",
            R.id.drawer_executors to "by.dorrinix.sm.feature.executor_list.ExecutorListActivity",
            R.id.drawer_my_tasks to "by.dorrinix.sm.feature.user_customer_tasks.UserCustomerTasksActivity",
            R.id.drawer_offers to "by.dorrinix.sm.feature.user_offer_tasks.UserOfferTasksActivity",
            R.id.drawer_proposals to "by.dorrinix.sm.feature.proposals.ProposalsActivity",
            R.id.drawer_subscriptions to "by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity",
            R.id.drawer_responds to "by.dorrinix.sm.feature.respond.RespondSectionActivity",
        )
    }
}
