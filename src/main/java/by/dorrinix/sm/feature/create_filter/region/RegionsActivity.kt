/*
 * Screen that shows the regions from RegionsPresenter in a RecyclerView driven by
 * RegionsController, and gets list changes as a RegionsListener. onCreate binds the views by hand,
 * then wires the toolbar, the retry button, the window insets and the list. The save menu item is
 * shown only while at least one region is checked. Both the save item and the close icon route
 * through the back dispatcher.
 */
package by.dorrinix.sm.feature.create_filter.region

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ViewAnimator
import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.gestures.n0_2
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.feature.base.controller.regions.RegionsController
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import app.profile.status.ClickDispatcher
import databinding.RegionsFooterBinding
import app.presenter.binding.PresenterFactory
import listener.RegionsListener
import errors.showErrorSnackbar
import moxy.presenter.InjectPresenter

/**
 * Region picker; the regions checked here are appended to the shared SelectionState.selected (the subscription form's regions)
 * on every exit.
 */
class RegionsActivity : BaseMoxyActivity(), RegionView, RegionsListener {

    @InjectPresenter
    lateinit var presenter: RegionsPresenter

    lateinit var regions: RecyclerView
    lateinit var toolbar: Toolbar

    val regionsController = RegionsController()
    /**
     * Built on first access under a lock. The cast throws ClassCastException if
     * PresenterFactory(11, this) yields any other type.
     */
    val binding: Lazy<RegionsPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(11, this).invoke() as RegionsPresenter }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_regions, null , false)
        // missingId is set to the id of each view just before it is looked up, so if a lookup
        // returns null the exception below names exactly that view. For example, a layout without
        // regions_error fails with that resource name.
        var missingId = R.id.regions_loader
        if (b9.b_2.l<ViewAnimator>(view, R.id.regions_loader) != null) {
            missingId = R.id.regions_error
            val errorView = b9.b_2.l<View>(view, R.id.regions_error)
            if (errorView != null) {
                val binding = RegionsFooterBinding.bind(errorView)
                missingId = R.id.regions_recycler_view
                val recyclerView = b9.b_2.l<RecyclerView>(view, R.id.regions_recycler_view)
                if (recyclerView != null) {
                    missingId = R.id.toolbar
                    val toolbarView = b9.b_2.l<View>(view, R.id.toolbar)
                    if (toolbarView != null) {
                        val _toolbar = toolbarView as Toolbar
                        // setContentView runs only after all four required views are found, so a
                        // layout missing one of them is never shown.
                        setContentView(view as LinearLayout)
                        toolbar = _toolbar
                        regions = recyclerView
                        (binding.btnRetry as Button).setOnClickListener(ClickDispatcher(16, this))
                        ViewCompat.setOnApplyWindowInsetsListener(
                            findViewById<View>(android.R.id.content),
                            CreateFilterCallback(1, this)
                        )
                        // The toolbar becomes the action bar here, which is what lets the close
                        // icon reach onOptionsItemSelected as android.R.id.home.
                        setSupportActionBar(toolbar)
                        toolbar.setNavigationIcon(R.drawable.ic_close)
                        regions.layoutManager = LinearLayoutManager(this)
                        regions.adapter = regionsController.adapter
                        regionsController.onRegionsListener = this
                        return
                    }
                }
            }
        }
        // Reached only when some required view is missing; on success onCreate returns early.
        throw NullPointerException("Missing required view with ID: ".plus(view.resources.getResourceName(missingId)))
    }

    fun saveSelectedRegions() {
        presenter.filterState.selected.addAll(regionsController.regionsChecked())
        setResult(RESULT_OK)
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_regions, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        // Save and close both go through the back dispatcher, so they leave the screen the same
        // way the system back action does.
        if (item.itemId == android.R.id.home || item.itemId == R.id.action_save_regions) {
            onBackPressedDispatcher.onBackPressed()
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // This runs again each time invalidateOptionsMenu is called, which setRegions and
        // onRegionListChanged do. So the save item appears once a region is checked and hides
        // again when none are.
        menu?.findItem(R.id.action_save_regions)?.isVisible = regionsController.regionsChecked().isNotEmpty()

        return super.onPrepareOptionsMenu(menu)
    }

    override fun setRegions(regions: List<Region>, selectedRegions: List<Region>) {
        n0_2(19, this, null).h(R.id.regions_recycler_view)
        // The menu is refreshed after the controller gets its lists, so the save item matches
        // whatever the controller now reports as checked.
        regionsController.setRegions(regions, selectedRegions)
        invalidateOptionsMenu()
    }

    override fun onRegionListChanged(regionList: List<Region>) {
        invalidateOptionsMenu()
    }

    override fun showError(ex: Throwable) {
        n0_2(19, this, null).h(R.id.regions_error)
        showErrorSnackbar(ex, 0)
    }

    override fun showLoading() {
        n0_2(19, this, null).h(2131362523)
    }

    /**
     * Runs on every finish call, including the back path. So the checked regions are added to the
     * shared selection, and the launching intent is returned with RESULT_OK, however finish is
     * reached.
     */
    override fun finish() {
        presenter.filterState.selected.addAll(regionsController.regionsChecked())
        setResult(RESULT_OK, intent)
        super.finish()
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
