/*
 * Screen for building a filter from chosen sections and regions plus a notifications switch,
 * acting as the CreateFilterView of a Moxy-injected CreateFilterPresenter. User actions go to the
 * presenter, which calls back through its view state to open a picker for a result, fill the text
 * fields, toggle progress or finish. The pickers edit the presenter's shared selectionState, and
 * onActivityResult reads it back to refresh the matching field. A created filter ends the screen
 * with RESULT_OK.
 */
package by.dorrinix.sm.feature.create_filter

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import app.format.RegionSectionFormatter
import app.presenter.binding.PresenterFactory
import app.ui.base.BaseMoxyActivity
import app.ui.common.UiHelpers
import app.ui.view.ViewPresenter
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.core.backend.entity.services.section.Section
import by.dorrinix.sm.databinding.ActivityCreateFilterBinding
import by.dorrinix.sm.feature.create_filter.region.RegionsActivity
import by.dorrinix.sm.feature.create_filter.section.SectionsActivity
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill
import errors.showErrorSnackbar
import extensions.setGone
import extensions.setVisible
import moxy.presenter.InjectPresenter

class CreateFilterActivity : BaseMoxyActivity(), CreateFilterView {
    /**
     * Injected by Moxy into the field named presenter, as listed by the generated binder.
     */
    @InjectPresenter
    lateinit var presenter: CreateFilterPresenter

    val lazyPresenter: Lazy<CreateFilterPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(10, this).invoke() as CreateFilterPresenter }

    lateinit var toolbar: Toolbar
    var footerHeight = 0
    /**
     * Alias for rootLayout, usable only after onCreate assigns it.
     */
    val content: ConstraintLayout get() = rootLayout
    lateinit var rootLayout: ConstraintLayout

    lateinit var sectionsLayout: OnlinerInputLayout
    lateinit var sections: TextInputEditTextAutofill

    lateinit var regionsLayout: OnlinerInputLayout
    lateinit var regions: TextInputEditTextAutofill

    lateinit var switchNotifications: SwitchCompat

    lateinit var flatToolbarProgress: ProgressBar
    lateinit var foregroundDisable: View

    var errorMessageId = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The let assigns every view field from the binding before setContentView, so the
        // listeners set below can use them.
        val binding =
            ActivityCreateFilterBinding.inflate(layoutInflater, null, false).let {
                rootLayout = it.rootLayout
                toolbar = it.toolbar
                flatToolbarProgress = it.flatItemToolbarProgress
                sections = it.sectionsInput
                sectionsLayout = it.sectionsContainer
                regions = it.regionsInput
                regionsLayout = it.regionsContainer
                switchNotifications = it.switchNotifications
                foregroundDisable = it.foregroundView
                return@let it
            }
        setContentView(binding.root)
        // Clicks go to the presenter, which comes back through openSectionsScreen or
        // openRegionsScreen.
        sections.setOnClickListener { presenter.openSectionsScreen() }
        regions.setOnClickListener { presenter.openRegionsScreen() }
        binding.makeFilter.setOnClickListener(CreateFilterClickListener(this, 2))

        // The presenter stores the switch state in selectionState.enabled. When updateState
        // changes isChecked, this listener fires too and writes the same value back.
        switchNotifications.setOnCheckedChangeListener { _, isChecked ->
            presenter.changeNotificationsStatus(
                isChecked
            )
        }
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById(android.R.id.content),
            CreateFilterCallback(0, this)
        )

        setSupportActionBar(toolbar)
        toolbar.title = getString(R.string.sm_create_filter_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)

        sections.addTextChangedListener(ViewPresenter(sectionsLayout))
        regions.addTextChangedListener(ViewPresenter(regionsLayout))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow acts as back, and the result of super is still returned.
            android.R.id.home -> {
                onBackPressedDispatcher.onBackPressed()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    // Request codes 114 and 115 tell the two pickers' results apart in onActivityResult.
    override fun openSectionsScreen() {
        startActivityForResult(Intent(this, SectionsActivity::class.java), 114)
    }

    override fun openRegionsScreen() {
        startActivityForResult(Intent(this, RegionsActivity::class.java), 115)
    }

    override fun updateSections(sections: List<Section>, sectionsCount: Int) {
        // The formatter gets the total section count along with the chosen sections.
        this.sections.setText(RegionSectionFormatter.joinSections(this, sections, sectionsCount))
    }

    override fun updateState(
        sections: List<Section>,
        sectionsCount: Int,
        isNotificationsRequired: Boolean,
        regions: List<Region>,
        regionsCount: Int
    ) {
        // The presenter calls this on first attach and again on each detach.
        this.sections.setText(RegionSectionFormatter.joinSections(this, sections, sectionsCount))
        this.regions.setText(RegionSectionFormatter.joinRegions(this, regions, regionsCount, false))
        switchNotifications.isChecked = isNotificationsRequired
    }

    override fun updateRegions(regions: List<Region>, regionsCount: Int) {
        this.regions.setText(RegionSectionFormatter.joinRegions(this, regions, regionsCount, false))
    }

    override fun showSnackError(e: Throwable) {
        // Hands the throwable and errorMessageId to the shared snackbar helper.
        showErrorSnackbar(e, errorMessageId)
    }

    /**
     * Wrappers over the progress methods the presenter calls through the view.
     */
    fun showCreateFilterProgress() {
        showCreationFilter()
    }

    fun hideCreateFilterProgress() {
        showCreationForm()
    }

    override fun finishFilterCreation() {
        // RESULT_OK tells the calling screen that a filter was created.
        setResult(RESULT_OK)
        finish()
    }

    override fun showCreationForm() {
        flatToolbarProgress.setGone()
        foregroundDisable.setGone()
    }

    /**
     * Shows the toolbar progress and the foreground view over the form while creation runs, and
     * showCreationForm hides both.
     */
    override fun showCreationFilter() {
        flatToolbarProgress.setVisible()
        foregroundDisable.setVisible()
    }

    @Suppress("UNCHECKED_CAST") // SelectionState holds its lists as raw ArrayLists
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // result of the sections picker
        if (114 == requestCode && resultCode == RESULT_OK) {
            // Goes through presenter.viewState rather than calling updateSections directly, so
            // Moxy handles it like the presenter's own commands. The sections picker leaves its
            // choice in selectionState.items.
            presenter.viewState.updateSections(
                presenter.selectionState.items as List<Section>,
                presenter.categoriesSourceInteractor.categoriesCache.categories?.sectionsSize() ?: 0
            )
        }
        // result of the regions picker
        if (115 == requestCode && resultCode == RESULT_OK) {
            // The regions picker leaves its choice in selectionState.selected, and the total comes
            // from the regions cache.
            presenter.viewState.updateRegions(
                presenter.selectionState.selected as List<Region>,
                presenter.regionsInteractor.regionsCache.items.size
            )
        }
    }
}
