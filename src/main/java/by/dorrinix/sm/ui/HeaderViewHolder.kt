/*
 * Binds the navigation drawer header: finds its views, sizes them below the status bar and shows
 * the logged-in or logged-out layout. When logged in, it launches AccountsLoadLambda in the
 * controller's scope and keeps the Job so that the next pass cancels it first. Account updates
 * rerun this pass and then refresh the drawer menu.
 */
package by.dorrinix.sm.ui

import android.accounts.Account
import android.accounts.OnAccountsUpdateListener
import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewAnimator
import kotlin.math.roundToInt
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class HeaderViewHolder(val controller: DrawerMenuController, view: View) :
    OnAccountsUpdateListener {
    val avatarView: ImageView

    val contentSwitcher: ViewAnimator
    val headerContainer: View
    val loggedInView: View
    val loggedOutView: View
    val nameView: TextView
    private var profileJob: Job? = null
    fun applyInsets() {
        // The status bar height comes from the platform dimension resource; if the lookup returns
        // 0, the height stays 0 and no top padding is added.
        val context = controller.activity.resources.getIdentifier("status_bar_height", "dimen", "android")
        var statusBarHeight = 0
        if (context > 0) {
            statusBarHeight = controller.activity.resources.getDimensionPixelSize(context)
        }
        val resources = controller.activity.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        if (resources > 0) {
            // The navigation bar height, when found, is stored in the controller's toastDuration.
            controller.toastDuration = controller.activity.resources.getDimensionPixelSize(resources)
        }
        val params = headerContainer.layoutParams as ViewGroup.MarginLayoutParams
        // Height is the status bar plus 172 dp in pixels: a 72 px bar at density 2.0 gives 72 +
        // 344 = 416 px.
        params.height = statusBarHeight + (
            172 * Resources.getSystem().displayMetrics.density
        ).roundToInt()
        headerContainer.layoutParams = params
        loggedInView.setPadding(0, statusBarHeight, 0, 0)
        loggedOutView.setPadding(0, statusBarHeight, 0, 0)
        val boolean = controller.accountModel.isLoggedIn()
        if (boolean) {
            // The child is set only when it differs, so a repeat pass leaves the shown layout
            // alone.
            if (contentSwitcher.displayedChild != contentSwitcher.indexOfChild(loggedInView)) {
                contentSwitcher.displayedChild = contentSwitcher.indexOfChild(loggedInView)
            }
            if (controller.accountModel.isLoggedIn()) {
                // Each call replaces the previous profile collection in the controller's scope.
                profileJob?.cancel()
                profileJob = controller.launch(block = AccountsLoadLambda(this, controller))
            }
        } else {
            if (contentSwitcher.displayedChild != contentSwitcher.indexOfChild(loggedOutView)) {
                contentSwitcher.displayedChild = contentSwitcher.indexOfChild(loggedOutView)
            }
        }
    }
    override fun onAccountsUpdated(accounts: Array<Account>) {
        applyInsets()
        controller.refreshMenu()
    }
    init {
        headerContainer = view.findViewById(2131362616)
        contentSwitcher = view.findViewById(2131361889)
        loggedInView = view.findViewById(2131362060)
        loggedOutView = view.findViewById(2131362061)
        avatarView = view.findViewById<ImageView>(2131362259)
        nameView = view.findViewById<TextView>(2131362793)
        // OnClickHandler tells the four clickable views apart by the index 0 to 3.
        view.findViewById<View>(2131361954).setOnClickListener(OnClickHandler(this, 0))
        view.findViewById<View>(2131361955).setOnClickListener(OnClickHandler(this, 1))
        view.findViewById<View>(2131362259).setOnClickListener(OnClickHandler(this, 2))
        view.findViewById<View>(2131362793).setOnClickListener(OnClickHandler(this, 3))
        // Runs once at construction so the header is bound before any account update.
        applyInsets()
    }
}
