/*
 * Screen for entering a price and comment to respond to a task, or to edit an existing proposal
 * passed in the intent. The task id and optional proposal are read from intent extras and handed
 * to a DI-supplied presenter before Moxy attaches it. submitRespond checks the price locally and
 * then passes price and comment to the presenter. The presenter reports back through the
 * TaskRespondView callbacks: progress, button state, errors, SMS validation and success. On
 * success the activity returns RESULT_OK, with the proposal in the PROPOSAL extra when there is
 * one, and finishes.
 */
package by.dorrinix.sm.feature.task_respond

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.appcompat.widget.Toolbar
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import app.ui.base.BaseMoxyActivity
import errors.ErrorMessages
import extensions.gone
import extensions.text
import extensions.visible
import extras.intentExtra
import app.util3.CommonUtils
import app.core.MultiTypeHolder
import app.ui.view.ViewPresenter

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.proposal.Proposal
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.ui.widget.PriceEditText
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.text.TextInputEditTextAutofill

import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import org.koin.android.ext.android.inject

class TaskRespondActivity : BaseMoxyActivity(), TaskRespondView {

    companion object {
        /**
         * Result-extra key under which success puts the proposal returned by the presenter.
         */
        const val PROPOSAL = "PROPOSAL"
        /**
         * Incoming-extra key for a proposal to edit; when present, the screen is prefilled and the
         * presenter takes its price-update path instead of creating a new response.
         */
        const val RESPOND = "RESPOND"

        const val TASK_ID = "TASK_ID"
    }

    @InjectPresenter
    lateinit var taskRespondPresenter: TaskRespondPresenter

    lateinit var toolbar: Toolbar
    var footerHeight = 0
    /**
     * Takes the first child of the platform content frame and casts it to ScrollView, so it only
     * works after onCreate has called setContentView with the inflated ScrollView root.
     */
    val content: ScrollView get() = findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0) as ScrollView

    private lateinit var container: LinearLayout
    private lateinit var flatToolbarProgress: ProgressBar
    private lateinit var respondText: TextInputEditTextAutofill
    private lateinit var respondPriceLayout: OnlinerInputLayout
    private lateinit var respondPrice: PriceEditText
    private lateinit var respondTask: Button

    val taskIdArg by intentExtra<Long?>(TASK_ID)
    val respond by intentExtra<Proposal?>(RESPOND)

    /**
     * Its primary action is set in onCreate to rerun submitRespond, and validateUser uses it to
     * start SMS validation.
     */
    private val errorHelper = MultiTypeHolder(this)

    // Presenter instance supplied by the DI container
    val presenterLazy: Lazy<TaskRespondPresenter> = inject()

    private var anchorViewId: Int = 0

    /**
     * Seeds the injected presenter before Moxy binds it: a missing task id becomes 0L, and a null
     * proposal makes every submit create a new response.
     */
    @ProvidePresenter
    fun providePresenter(): TaskRespondPresenter = presenterLazy.value.apply {
        setTaskId(this@TaskRespondActivity.taskIdArg ?: 0L)
        setRespond(this@TaskRespondActivity.respond)
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retry action resubmits the current form, so after SMS validation the same price and
        // comment are validated and sent again.
        errorHelper.primary = { submitRespond() }
        errorHelper.secondary = null
        // Inflated without a parent, so the root's own layout params are not applied; the root
        // must be a ScrollView for the cast on setContentView to succeed.
        val root = layoutInflater.inflate(R.layout.activity_proposal_respond_task, null, false)

        // Each lookup throws NullPointerException naming the resource if the layout lacks that id,
        // so a layout change fails here rather than later.
        container = root.requireChild(R.id.container)
        flatToolbarProgress = root.requireChild(R.id.flat_toolbar_progress)
        root.requireChild<OnlinerInputLayout>(R.id.respond_comment_layout)
        respondPriceLayout = root.requireChild(R.id.respond_price_layout)
        respondPrice = root.requireChild(R.id.respond_price)
        respondTask = root.requireChild(R.id.respond_task)
        respondText = root.requireChild(R.id.respond_text)
        toolbar = root.requireChild(R.id.toolbar)

        setContentView(root as ScrollView)


        respondTask.setOnClickListener { submitRespond() }
        // Pads the content view by the status bar height at the top and the system bar inset at
        // the bottom, so the form is not drawn under the bars; the insets are returned unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(
            findViewById<View>(android.R.id.content)!!,
            OnApplyWindowInsetsListener { v: View, insets: WindowInsetsCompat ->
                val insetsSystemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())

                val paddingBottom = insetsSystemBars.bottom

                v.updatePadding(
                    top = insets.getInsets(WindowInsetsCompat.Type.statusBars()).top,
                    bottom = paddingBottom
                )

                insets
            }
        )

        toolbar.title = getString(R.string.proposal_respond_title)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        supportActionBar?.show()
        respondPrice.addTextChangedListener(ViewPresenter(respondPriceLayout))

        // Edit mode: the button gets the edit label, and the fields are filled from the proposal's
        // price amount and comment; a null amount leaves the price field empty.
        if (respond != null) {
            respondTask.text = getString(R.string.btn_proposal_edit_respond)
            respondPrice.setText(respond?.price?.amount?.price?.toString())
            respondText.setText(respond?.comment)
        }
    }

    // Finds a required view in the inflated layout, failing the same way view binding does
    private fun <T : View> View.requireChild(id: Int): T =
        findViewById(id)
            ?: throw NullPointerException("Missing required view with ID: ".plus(resources.getResourceName(id)))

    /**
     * Up navigation finishes the screen without setting a result, then still defers to super for
     * the return value.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * A price equal to MIN_PRICE or MAX_PRICE is accepted. An empty, too large or too
     * small price puts one error on the price layout and sends nothing.
     */
    fun submitRespond() {
        // Stays null when the price is valid; any non-null value blocks submission.
        var message: String? = null

        // A null text counts as empty, giving the empty-price error.
        if (respondPrice.text?.isNotEmpty() ?: false) {
            when {
                // The bounds are checked with strict comparisons, so a price exactly at MAX_PRICE
                // passes this branch, and one just above it gets the too-big message.
                respondPrice.getPrice() > TaskFull.MAX_PRICE -> {
                    message = getString(R.string.error_proposal_price_big)
                }
                respondPrice.getPrice() < TaskFull.MIN_PRICE -> {
                    message = getString(R.string.error_proposal_price_less)
                }
            }
        } else {
            message = getString(R.string.error_proposal_price_empty)
        }

        // On a validation error, only the layout shows the message, and the presenter is not
        // called.
        if (message != null) {
            respondPriceLayout.error = message
        } else {
            val comment = text(respondText)
            taskRespondPresenter.submit(respondPrice.getPrice(), comment)
        }
    }

    override fun success(proposal: Proposal?) {
        // With a null proposal the result intent is null, so the caller gets RESULT_OK with no
        // data.
        val resultIntent = proposal?.let {
            return@let Intent().apply {
                putExtra(PROPOSAL, it)
            }
        }

        setResult(RESULT_OK, resultIntent)
        finish()
    }

    override fun showProgress(progress: Boolean) {
        if (progress) flatToolbarProgress.visible() else flatToolbarProgress.gone()
    }

    override fun showError(throwable: Throwable) {
        // If ErrorMessages.format returns null, no snackbar is shown.
        ErrorMessages.format(this, throwable, true)
            ?.let { CommonUtils.showSnackbar(this, it, anchorViewId) }
    }

    override fun showErrorMessage(error: String) {
        CommonUtils.showSnackbar(this, error, anchorViewId)
    }

    override fun enableButton(enable: Boolean) {
        respondTask.isEnabled = enable
    }

    override fun validateUser() {
        // Starts SMS validation; the errorHelper primary action set in onCreate reruns
        // submitRespond.
        errorHelper.launchSmsValidation(this, null)
    }
}
