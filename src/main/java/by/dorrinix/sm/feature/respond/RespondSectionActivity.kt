/*
 * Runs the respond-section screen inside the drawer layout. onCreate inflates the layout and wires
 * the toolbar, the pull-to-refresh and a list backed by RespondSectionController's adapter. As a
 * RespondView, it takes calls from RespondSectionPresenter's view state: these render the proposal
 * counters, toggle the toolbar progress, show errors or open the buy screen. A pull asks the
 * presenter for new counters, and the spinner keeps turning until the counters or an error come
 * back. The drawer delegate refreshes its menu on each resume and is detached on destroy.
 */
package by.dorrinix.sm.feature.respond

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.counters.ProposalCounters
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.proposals.ProposalsActivity
import by.dorrinix.sm.feature.respond.controller.RespondSectionController
import by.dorrinix.sm.ui.DrawerMenuController
import drawer.DrawerBinding as ActivityBuyRespondSectionBinding
import errors.ErrorMessages
import moxy.presenter.InjectPresenter
import ui.decoration.GridItemDecoration as TaskNavigationHandler
import app.quanebex.TaskNavigationListener
import proposals.ProposalStatus
import app.presenter.binding.PresenterFactory
import app.util3.CommonUtils
import views.ViewFinder
import views.setGone
import views.setVisible

class RespondSectionActivity : BaseMoxyActivity(), RespondView, TaskNavigationListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * The binder's "presenter" field entry fills this in; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: RespondSectionPresenter
    /**
     * PresenterFactory builds this on first access, under a lock, and it is a different object
     * from the injected presenter.
     */
    val router: Lazy<RespondSectionPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(24, this).invoke() as RespondSectionPresenter }

    private val drawerDelegate = DrawerMenuController(this)
    private val controller = RespondSectionController(this)
    /**
     * Passed unchanged as the duration argument of CommonUtils.showSnackbar.
     */
    private val messageDuration = 0
    /**
     * Kept equal to the toolbar progress visibility by showToolbarProgress.
     */
    var loading = false

    lateinit var toolbar: Toolbar
    var footerHeight = 0
    private lateinit var toolbarProgress: ProgressBar
    private lateinit var swipeRefreshLayout: SwipeRefreshLayout
    private lateinit var recyclerView: RecyclerView

    companion object {
        const val DEFAULT_REQUEST_CODE = 0
    }

    /**
     * The spinner started by this gesture stays on until updateCounters or showSnackError turns it
     * off.
     */
    override fun onRefresh() {
        presenter.loadCounters()
    }

    /**
     * The two numbers are transition animation resources, applied to the switch into
     * BuyRespondsActivity.
     */
    override fun openBuyRespondsScreen() {
        startActivity(Intent(this, BuyRespondsActivity::class.java))
        overridePendingTransition(2130772000, 2130772001)
    }

    fun openProposals(status: ProposalStatus) {
        val intent = Intent(this, ProposalsActivity::class.java)
        // ProposalsActivity reads the status under this exact key, so the key string must match on
        // both sides.
        intent.putExtra("KEY_PROPOSAL_STATUS", status)
        startActivity(intent)
    }

    override fun updateCounters(counters: ProposalCounters?, approve: Boolean) {
        // approve is true while the executor still awaits approval; the controller takes whether the user is active.
        controller.updateProposals(counters, !approve)
        // Ends a pull-to-refresh. This also runs for the first render, when no refresh is active,
        // and setting false then does nothing.
        swipeRefreshLayout.isRefreshing = false
    }

    /**
     * Stops the spinner first, so it does not keep turning when ErrorMessages returns null and no
     * snackbar is shown.
     */
    override fun showSnackError(e: Throwable) {
        swipeRefreshLayout.isRefreshing = false
        ErrorMessages.getMessage(this, e, true)?.let {
            CommonUtils.showSnackbar(this, it, messageDuration)
        }
    }

    /**
     * The bar is set gone rather than invisible, so it takes no toolbar space while idle.
     */
    override fun showToolbarProgress(show: Boolean) {
        loading = show
        if (show) {
            toolbarProgress.setVisible()
        } else {
            toolbarProgress.setGone()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityBuyRespondSectionBinding.inflate(layoutInflater)
        // The drawer delegate wraps the screen layout with the binding and returns the root that
        // the lookups below search.
        val view = drawerDelegate.inflateLayout(R.layout.activity_buy_respond_section, binding)

        // Views are looked up among the children of the inflated layout; a missing one is fatal
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Each lookup either returns the view or throws with the resource name, so onCreate never
        // continues with a missing view.
        val list = ViewFinder.findChildViewById<RecyclerView>(view, R.id.recycler_view)
            ?: throw missingView(R.id.recycler_view)
        val refresh = ViewFinder.findChildViewById<SwipeRefreshLayout>(view, R.id.swipe_refresh)
            ?: throw missingView(R.id.swipe_refresh)
        val bar = ViewFinder.findChildViewById<Toolbar>(view, R.id.toolbar)
            ?: throw missingView(R.id.toolbar)
        val progress = ViewFinder.findChildViewById<ProgressBar>(view, R.id.toolbar_progress)
            ?: throw missingView(R.id.toolbar_progress)
        // Checks only that the root is a LinearLayout; any other root type throws
        // ClassCastException here.
        view as LinearLayout
        // The lateinit fields are assigned only after all four lookups have succeeded.
        toolbar = bar
        toolbarProgress = progress
        swipeRefreshLayout = refresh
        recyclerView = list

        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!, CreateFilterCallback(8, this))

        // This must come before supportActionBar is read, or supportActionBar is null and the
        // up-button call is skipped.
        setSupportActionBar(toolbar)
        toolbar.setNavigationIcon(2131231023)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        swipeRefreshLayout.apply {
            setOnRefreshListener(this@RespondSectionActivity)
            setColorSchemeColors(getColor(R.color.orange))
            // SwipeRefreshLayout reads this distance in pixels, so a pull must reach 120 px to
            // call onRefresh.
            setDistanceToTriggerSync(120)
        }

        recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = controller.adapter
            // The item decoration gets the activity as its context.
            addItemDecoration(TaskNavigationHandler(this@RespondSectionActivity))
        }
    }

    override fun onDestroy() {
        // The delegate is detached while the activity is still valid, before super tears it down.
        drawerDelegate.detach()
        super.onDestroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            // The home arrow goes through the back dispatcher, and super's result is still
            // returned afterwards.
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onResume() {
        super.onResume()
        // The drawer menu is rebuilt on every return to the screen, not only at creation.
        drawerDelegate.refreshMenu()
    }
}
