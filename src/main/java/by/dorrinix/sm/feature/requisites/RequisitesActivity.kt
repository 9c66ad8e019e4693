/*
 * Collects a payee's bank requisites (IBAN, BIC and address), sends them through
 * RequisitesPresenter, and shows the outcome the presenter reports back through RequisitesView.
 * onCreate inflates the layout and binds every view through bind before any view is touched. It
 * then wires the collapsing app bar, the support link, the input filters and the send button,
 * which hands the raw field text to the presenter. Afterwards, the presenter drives progress,
 * field errors, snackbar errors or finishing with RESULT_OK. An offset listener keeps
 * appbarExpanded current, so the app bar state can be saved and restored across recreation.
 */
package by.dorrinix.sm.feature.requisites

import links.TextLinkHelper
import filters.CharacterFilter
import errors.ErrorSnackbar
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.text.method.LinkMovementMethod
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.profile.ExecutorType
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill
import app.cardinput.CardNumberFormatWatcher
import app.ui.view.ViewPresenter
import app.ui.base.BaseMoxyActivity
import extensions.gone
import extensions.visible
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class RequisitesActivity :
    BaseMoxyActivity(),
    RequisitesView {

    @InjectPresenter
    lateinit var  presenter: RequisitesPresenter

    /**
     * Koin supplies the presenter lazily, and providePresenter reads it so Moxy uses the
     * Koin-built instance instead of creating its own.
     */
    val lazyStorage: Lazy<RequisitesPresenter> = inject()

    /**
     * For example, with a totalScrollRange of 300, an offset of 0 or -150 counts as expanded, and
     * only -300 (300 + -300 = 0) counts as collapsed.
     */
    private val onBarOffsetListener = AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
        if (scrollRange == -1) {
            scrollRange = appBarLayout.totalScrollRange
        }
        appbarExpanded = scrollRange + verticalOffset != 0
    }

    lateinit var headerImage: ImageView
    private lateinit var btnSend: Button
    lateinit var etAddress: TextInputEditTextAutofill
    lateinit var etIban: TextInputEditTextAutofill
    lateinit var etBic: TextInputEditTextAutofill
    private lateinit var oilAddress: OnlinerInputLayout
    private lateinit var oilIban: OnlinerInputLayout
    private lateinit var oilBic: OnlinerInputLayout
    private lateinit var progress: ProgressBar
    lateinit var toolbar: Toolbar
    var footerHeight = 0
    private lateinit var tvCustomerService: TextView
    private lateinit var collapsingToolbar: CollapsingToolbarLayout
    private lateinit var appbarLayout: AppBarLayout
    var loading: Boolean = false
    private var appbarExpanded = false
    private var scrollRange = -1
    /**
     * Holds initialValue, and nothing in this class changes it, so every error snackbar gets the
     * same title argument.
     */
    private var errorTitleRes: Int = initialValue

    @ProvidePresenter
    fun providePresenter(): RequisitesPresenter = lazyStorage.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The root is inflated first so bind can look up views on it before setContentView; the
        // cast requires the layout's root to be a CoordinatorLayout.
        val rootView = layoutInflater.inflate(R.layout.activity_requisites, null, false)
        bind(rootView as CoordinatorLayout)
        setContentView(rootView)

        toolbar.setNavigationIcon(R.drawable.ic_nav)
        toolbar.title = ""
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.show()

        // The app bar starts expanded with no scrim; onRestoreInstanceState runs after onCreate
        // and can override this.
        appbarLayout.setExpanded(true, true)
        collapsingToolbar.setScrimsShown(false)
        appbarLayout.addOnOffsetChangedListener(onBarOffsetListener)
        collapsingToolbar.setCollapsedTitleTextColor(getColor(R.color.text_black))

        val source = getString(R.string.profile_customer_service_support)
        // A link tapped in the support text opens its URI with ACTION_VIEW.
        TextLinkHelper.setTextWithLink(
            textView = tvCustomerService,
            source = source,
            isExternal = false
        ) { _, uri ->
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))
        }

        // Without LinkMovementMethod, taps on link spans in a TextView are not delivered.
        tvCustomerService.movementMethod = LinkMovementMethod.getInstance()

        // Text is passed unvalidated; checks and progress handling happen in the presenter and on
        // the server.
        btnSend.setOnClickListener {
            presenter.proposalRequisites(
                iban = etIban.text.toString(),
                bic = etBic.text.toString(),
                address = etAddress.text.toString()
            )
        }

        etBic.addTextChangedListener(
            ViewPresenter(
                view = oilBic
            )
        )
        etIban.addTextChangedListener(
            ViewPresenter(
                view = oilIban
            )
        )
        etAddress.addTextChangedListener(
            ViewPresenter(
                view = oilAddress
            )
        )

        // Filters run in array order: CharacterFilter first, then a cap of BIC_LENGTH (11)
        // characters, then upper-casing.
        etBic.filters = arrayOf(
            CharacterFilter(),
            InputFilter.LengthFilter(BIC_LENGTH),
            InputFilter.AllCaps()
        )
        // The IBAN field has both a ViewPresenter watcher and a CardNumberFormatWatcher, and its
        // filters cap it at IBAN_LENGTH (34) characters.
        etIban.addTextChangedListener(CardNumberFormatWatcher(etIban))
        etIban.filters = arrayOf(
            CharacterFilter(),
            InputFilter.LengthFilter(IBAN_LENGTH),
            InputFilter.AllCaps()
        )
        etAddress.filters = arrayOf(
            CharacterFilter(),
            InputFilter.LengthFilter(ADDRESS_LENGTH)
        )
        // The content view is padded by the system bar insets, and the insets are returned
        // unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content)!!) { view, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's home arrow goes through the back dispatcher, so it behaves like the system
        // back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // If the key is absent, false is used and the app bar collapses.
        val isExpanded = savedInstanceState.getBoolean(IS_APPBAR_EXPANDED, false)
        appbarLayout.setExpanded(isExpanded)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(IS_APPBAR_EXPANDED, appbarExpanded)
    }

    /**
     * Only INDIVIDUAL changes the hints: both IBAN and BIC wrap their current hint in the same
     * format string. Other types keep the layout's hints.
     */
    override fun handleExecutorType(type: ExecutorType) {
        if (type == ExecutorType.INDIVIDUAL) {
            oilIban.hint = getString(R.string.me_hint_requisite_iban, oilIban.hint.toString())
            oilBic.hint = getString(R.string.me_hint_requisite_iban, oilBic.hint.toString())
        }
    }

    /**
     * A null list changes nothing, keys other than the three below are ignored, and errors already
     * shown on fields absent from the list are not cleared here. Only the first message per field
     * is shown; for example, [("iban","a"),("iban","b"),("bic","c")] sets IBAN to "a" and BIC to
     * "c", and leaves address as it was.
     */
    override fun showValidationErrors(paymentChoice: List<Pair<String, String>>?) {
        var isIban = false
        var isBic = false
        var isAddress = false

        paymentChoice?.forEach {
            val errorMassage = it.second

            when (it.first) {
                "iban" -> if (!isIban) {
                    oilIban.error = errorMassage
                    isIban = true
                }
                "bic" -> if (!isBic) {
                    oilBic.error = errorMassage
                    isBic = true
                }
                "address" -> if (!isAddress) {
                    oilAddress.error = errorMassage
                    isAddress = true
                }
            }
        }
    }

    override fun showButtonProgress(show: Boolean) {
        loading = show
        // While a request runs, the button is disabled and dimmed to half opacity, so repeated
        // taps cannot send duplicate requests.
        if (show) {
            with(btnSend) {
                isEnabled = false
                alpha = 0.5f
            }
            progress.visible()
        } else {
            with(btnSend) {
                isEnabled = true
                alpha = 1f
            }
            progress.gone()
        }
    }

    /**
     * RESULT_OK tells the launching screen the requisites were accepted before this screen closes.
     */
    override fun handleRequisitesResult() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun showError(throwable: Throwable) {
        ErrorSnackbar.showErrorSnackbar(this, throwable, errorTitleRes)
    }

    /**
     * requireViewById throws if an id is missing. The toolbar views are looked up inside the app
     * bar, and every lateinit view must be set here before onCreate uses it.
     */
    private fun bind(rootView: CoordinatorLayout) {
        appbarLayout = rootView.requireViewById(R.id.appbar_layout)
        collapsingToolbar = appbarLayout.requireViewById(R.id.collapsing_toolbar)
        headerImage = appbarLayout.requireViewById(R.id.header_image)
        toolbar = appbarLayout.requireViewById(R.id.toolbar)
        btnSend = rootView.requireViewById(R.id.btn_proposal)
        etAddress = rootView.requireViewById(R.id.et_requisite_address)
        etBic = rootView.requireViewById(R.id.et_requisite_bic)
        etIban = rootView.requireViewById(R.id.et_requisite_iban)
        oilAddress = rootView.requireViewById(R.id.oil_address)
        oilBic = rootView.requireViewById(R.id.oil_bic)
        oilIban = rootView.requireViewById(R.id.oil_iban)
        progress = rootView.requireViewById(R.id.pb_progress)
        tvCustomerService = rootView.requireViewById(R.id.tv_customer_service)
    }

    private companion object {

        private const val initialValue = 0

        private const val IS_APPBAR_EXPANDED = "IS_APPBAR_EXPANDED"

        /**
         * Maximum character counts enforced by the LengthFilters on the matching fields.
         */
        private const val ADDRESS_LENGTH = 250
        private const val BIC_LENGTH = 11
        private const val IBAN_LENGTH = 34
    }
}
