/*
 * Shows the user's respond balance as a list, with pull-to-refresh, a buy-responds button and a
 * retry button, and RespondListPresenter drives it through the RespondListView methods.
 * updateBalance gives the balance items to RespondBalanceController, whose adapter backs the list,
 * and then stops the refresh spinner. showStateError also stops the spinner and reports the error.
 * setEmptyState(true) opens BuyRespondsActivity. Each lateinit view field is set in bindViews, so
 * onCreate binds the views before any setup step reads them, and a pull calls
 * presenter.loadBalance(forceLoad = true).
 */
package by.dorrinix.sm.feature.respond_list

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.compose.foundation.text.contextmenu.internal.m_2
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.B_2
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import by.dorrinix.sm.core.backend.entity.services.respond.RespondBalance
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.respond_list.adapter.RespondBalanceController
import by.dorrinix.sm.ui.widget.OnlinerExtendedFabButton
import com.google.android.material.appbar.AppBarLayout
import databinding.IncludedButtonBinding
import moxy.presenter.InjectPresenter
import app.ui.base.BaseMoxyActivity
import app.presenter.binding.PresenterFactory
import browser.BrowserUtils
import errors.ErrorMessages
import reporting.ErrorReporter
import snackbar.showSnackbar

/**
 * The activity also serves as its own refresh listener and as the RespondListCallback it gives to
 * the balance controller in setupRecycler.
 */
class RespondListActivity : BaseMoxyActivity(), RespondListView, SwipeRefreshLayout.OnRefreshListener,
    RespondListCallback {

    /**
     * Moxy fills this field through RespondListActivity$$PresentersBinder, which names it
     * "presenter".
     */
    @InjectPresenter
    lateinit var presenter: RespondListPresenter

    /**
     * bindViews assigns all the lateinit view fields together, and only after every required view
     * was found. Reading any of them before bindViews returns throws.
     */
    lateinit var toolbar: Toolbar
    var footerHeight = 0
    /**
     * This is looked up on every read as the first child of android.R.id.content, which after
     * bindViews is the inflated CoordinatorLayout. Before setContentView, getChildAt(0) gives null
     * and the cast throws.
     */
    val content: android.view.ViewGroup get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as android.view.ViewGroup
    lateinit var container: LinearLayout
    lateinit var swipeRefreshLayout: SwipeRefreshLayout
    lateinit var respondsList: RecyclerView
    lateinit var btnBuyResponds: OnlinerExtendedFabButton

    lateinit var toolbarProgress: ProgressBar

    /**
     * setupRecycler creates this. Its adapter backs respondsList, and updateBalance feeds it the
     * balance items.
     */
    lateinit var respondBalanceController: RespondBalanceController

    /**
     * This offset is passed to showSnackbar with every error snackbar and starts at 0.
     */
    var snackbarOffset: Int = 0

    /**
     * Built on first read by PresenterFactory with kind 25, the same kind the binder gives
     * PresenterBinder2 for RespondListPresenter.
     */
    val lazyScope: Lazy<RespondListPresenter> = lazy { PresenterFactory(25, this).invoke() as RespondListPresenter }
    /**
     * Reads the EXTRAS_SHOW_BUY_RESPONDS flag from the launching intent once, on first access. It
     * is false when the extra is absent.
     */
    val lazyNavigator: Lazy<Boolean> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { intent.getBooleanExtra("RespondListActivity.EXTRAS_SHOW_BUY_RESPONDS", false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This must come first, because it sets the view fields the later steps use. If a required
        // view is missing, it throws NullPointerException naming the view.
        val btnRetry = bindViews()

        // One listener class serves both buttons, and its second argument tells the buy button (0)
        // from the retry button (1).
        btnBuyResponds.setOnClickListener(RespondListClickListener(this, 0))
        btnRetry.setOnClickListener(RespondListClickListener(this, 1))

        B_2.l(findViewById<View>(android.R.id.content), CreateFilterCallback(9, this))

        setupToolbar(toolbar, 2131231023)
        setupSwipeRefresh()
        setupRecycler()
    }

    /**
     * This undoes the attachToRecyclerView made in setupRecycler, so the button's link to the list
     * ends with the activity.
     */
    override fun onDestroy() {
        super.onDestroy()
        btnBuyResponds.detachFromRecyclerView()
    }

    /**
     * The toolbar's up arrow arrives as android.R.id.home and acts as Back. Every other item goes
     * to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * This only navigates. true opens BuyRespondsActivity with custom enter and exit animations,
     * and false changes nothing on this screen.
     */
    override fun setEmptyState(openBuyResponds: Boolean) {
        if (openBuyResponds) {
            startActivity(Intent(this, BuyRespondsActivity::class.java))
            overridePendingTransition(2130772000, 2130772001)
        }
    }

    override fun loadRespondList() {
        n0_2(19, this, null).h(2131362523)
    }

    override fun updateBalance(respondBalance: RespondBalance, respondsActive: Boolean) {
        n0_2(19, this, null).h(2131362733)

        // A null permissions object counts as no buy permission. The buy button is passed to
        // b0.c_2.Q only when permission and respondsActive are both true.
        if (respondBalance.permissions?.buyPermission == true && respondsActive) {
            b0.c_2.Q(btnBuyResponds)
        }

        // Ends a pull-to-refresh started in onRefresh. A null items list reaches the controller as
        // an empty list.
        swipeRefreshLayout.isRefreshing = false
        respondBalanceController.setBalance(respondBalance.items.orEmpty())
    }

    /**
     * The error may be null here. ErrorMessages picks the text, and snackbarOffset positions the
     * snackbar.
     */
    override fun showSnackError(error: Throwable?) {
        showSnackbar(ErrorMessages.getMessage(this, error, true), snackbarOffset)
    }

    override fun showStateError(error: Throwable) {
        n0_2(19, this, null).h(2131362162)
        // A pull that ended in this error stops its spinner too.
        swipeRefreshLayout.isRefreshing = false
        ErrorReporter.report(this, error)
    }

    override fun showToolbarProgress(isShow: Boolean) {
        when (isShow) {
            true -> b0.c_2.Q(toolbarProgress)
            false -> b0.c_2.x(toolbarProgress)
        }
    }

    /**
     * This is the one method of RespondListCallback, and the balance controller receives this
     * activity as its listener. It opens a fixed web page through BrowserUtils.
     */
    override fun onRespondListUpdated() {
        BrowserUtils.openUrl(this, "https://support.example/FAQ")
    }

    /**
     * forceLoad bypasses cachedBalance and skips the loading state in loadBalance. The swipe
     * spinner stays until updateBalance or showStateError clears it.
     */
    override fun onRefresh() {
        presenter.loadBalance(forceLoad = true)
    }

    // Inflates and binds the layout; throws when a required view is absent.
    private fun bindViews(): Button {
        // The layout is inflated with no parent. It becomes the content view only after every
        // lookup below succeeds.
        val rootView = layoutInflater.inflate(2131558451, null, false)
        // missingViewId always holds the id being looked up, so a null lookup falls through to the
        // throw with that id. For example, if the toolbar is found but the progress bar is not, it
        // ends at the progress bar's id.
        var missingViewId = 2131361888
        if (b9.b_2.l(rootView, 2131361888) as ViewAnimator? != null) {
            missingViewId = 2131361894
            if (b9.b_2.l(rootView, 2131361894) as AppBarLayout? != null) {
                missingViewId = 2131361942
                val buyButton = b9.b_2.l(rootView, 2131361942) as OnlinerExtendedFabButton?
                if (buyButton != null) {
                    missingViewId = 2131362062
                    val containerView = b9.b_2.l(rootView, 2131362062) as LinearLayout?
                    if (containerView != null) {
                        missingViewId = 2131362162
                        val errorView = b9.b_2.l(rootView, 2131362162) as View?
                        if (errorView != null) {
                            // The error view is an included layout. Its binding supplies the retry
                            // button that bindViews returns.
                            val errorBinding = IncludedButtonBinding.bind(errorView)
                            missingViewId = 2131362590
                            val listView = b9.b_2.l(rootView, 2131362590) as RecyclerView?
                            if (listView != null) {
                                missingViewId = 2131362733
                                val refreshView = b9.b_2.l(rootView, 2131362733) as SwipeRefreshLayout?
                                if (refreshView != null) {
                                    missingViewId = 2131362809
                                    val toolbarView = b9.b_2.l(rootView, 2131362809) as Toolbar?
                                    if (toolbarView != null) {
                                        missingViewId = 2131362810
                                        val progressView = b9.b_2.l(rootView, 2131362810) as ProgressBar?
                                        if (progressView != null) {
                                            // The cast requires the layout root to be a
                                            // CoordinatorLayout. Fields are assigned only here,
                                            // after all lookups succeeded, so none is left
                                            // half-set.
                                            setContentView(rootView as CoordinatorLayout)
                                            toolbar = toolbarView
                                            container = containerView
                                            swipeRefreshLayout = refreshView
                                            respondsList = listView
                                            btnBuyResponds = buyButton
                                            toolbarProgress = progressView
                                            return errorBinding.btnRetry as Button
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the missing id into its package:type/entry name for the message.
        val resourceName = rootView.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Installs the toolbar as the support action bar and enables the up arrow, whose clicks reach
     * onOptionsItemSelected as android.R.id.home.
     */
    private fun setupToolbar(toolbar: androidx.appcompat.widget.Toolbar, iconId: Int) {
        toolbar.setNavigationIcon(iconId)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()
    }

    /**
     * This activity is the refresh listener, so a completed pull lands in onRefresh.
     */
    private fun setupSwipeRefresh() {
        swipeRefreshLayout.setColorSchemeColors(getColor(2131099743))
        swipeRefreshLayout.setDistanceToTriggerSync(120)
        swipeRefreshLayout.setOnRefreshListener(this)
    }

    /**
     * The controller must exist before its adapter is read. attachToRecyclerView links the buy
     * button to this list and is undone in onDestroy.
     */
    private fun setupRecycler() {
        respondsList.layoutManager = LinearLayoutManager(this)

        respondBalanceController = RespondBalanceController()
        respondBalanceController.setOnWhatDoesItMeanListener(this)

        respondsList.adapter = respondBalanceController.adapter
        btnBuyResponds.attachToRecyclerView(respondsList)
    }
}
