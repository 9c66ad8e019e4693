/*
 * Shows a form for reviewing a task, either rating an executor on quality, politeness and deadline
 * or rating a customer with a single score, always with written text. onCreate looks up every view
 * by id and fails loudly if one is absent. It then chooses which rating block to show from the ids
 * in the launch intent and attaches listeners to the publish button and to the content view's
 * insets. submitReview checks the text and ratings, reports the first problem as a field error or
 * snackbar, and otherwise builds a send stream from the presenter's interactor and hands it to
 * presenter.submit. The view methods at the top are driven by the presenter: a submission starts
 * by disabling the button and showing progress.
 */
package by.dorrinix.sm.feature.task_review

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar
import androidx.compose.foundation.text.contextmenu.internal.m_2
import androidx.core.view.ViewCompat

import app.ui.base.BaseMoxyActivity
import bindings.ViewLookup
import app.profile.status.ClickDispatcher
import extras.intentExtra
import app.core.MultiTypeHolder
import snackbar.showSnackbar
import snackbar.showSnackbarRes
import app.ui.view.ViewPresenter
import util.setGone
import util.setInvisible
import util.setVisible
import extensions.textString

import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task_review.TaskReview
import by.dorrinix.sm.core.backend.entity.services.task_review.TaskReviewRating
import by.dorrinix.sm.core.fcm.entity.ReviewType
import by.dorrinix.sm.core.interactor.TaskReviewRatingSender
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.task_close.ProvidersDispatcher
import by.dorrinix.ui.inputlayout.OnlinerInputLayout
import by.dorrinix.ui.rating.RatingBar
import by.dorrinix.ui.text.TextInputEditTextAutofill

import moxy.presenter.InjectPresenter
import stream.EventStream

class TaskReviewActivity : BaseMoxyActivity(), TaskReviewView {

    //region View
    override fun showProgress(show: Boolean) {
        if (show) {
            progressBar.setVisible()
        } else {
            progressBar.setInvisible()
        }
    }

    override fun showError(message: String?, messageResId: Int?) {
        // A resource id takes precedence over a text message, and if neither is given the generic
        // string is shown; for example, (null, null) ends at the fallback.
        if (messageResId != null) {
            showSnackbarRes(messageResId, snackbarOffset, 2)
        } else if (message != null) {
            showSnackbar(message, snackbarOffset)
        } else {
            showSnackbarRes(R.string.something_was_translated, snackbarOffset, 2)
        }
    }

    override fun validateUser() {
        session.launchSmsValidation(this@TaskReviewActivity, null)
    }

    override fun success() {
        // The result carries only task_id, which is read from the launching intent. The new intent
        // also replaces the activity's own intent before it is returned with RESULT_OK and the
        // screen closes.
        val resultIntent = Intent()
        resultIntent.putExtra("task_id", taskId)
        intent = resultIntent
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun enableButton(enable: Boolean) {
        publish.isEnabled = enable
    }
    //endregion

    //region Companion
    companion object {
        /**
         * Puts task_id and customer_id under the same keys that the intentExtra delegates below
         * read back.
         */
        fun createIntent(context: BaseMoxyActivity, taskId: Long, customerId: Long): Intent {
            return Intent(context, TaskReviewActivity::class.java).apply {
                putExtra("task_id", taskId)
                putExtra("customer_id", customerId)
            }
        }
    }
    //endregion

    //region Fields
    val taskId: Long? by intentExtra("task_id")
    /**
     * reviewType is derived from these two ids and checks executor_id first, so an intent carrying
     * both produces an executor review.
     */
    val executorId: Long? by intentExtra("executor_id")
    val customerId: Long? by intentExtra("customer_id")
    /**
     * Holds the callbacks set in onCreate; validateUser uses it to start SMS validation.
     */
    private val session = MultiTypeHolder(this)
    val backDispatcher = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProvidersDispatcher(2, this))

    @InjectPresenter
    lateinit var presenter: TaskReviewPresenter
    lateinit var toolbar: Toolbar
    var footerHeight = 0

    // Bottom offset for snackbars, updated by the window insets listener
    var snackbarOffset = 0
    /**
     * These lateinit views are assigned only inside onCreate's bind block; reading one before that
     * throws UninitializedPropertyAccessException.
     */
    lateinit var progressBar: ProgressBar

    lateinit var scrollView: ScrollView

    lateinit var taskReviewTextLayout: OnlinerInputLayout
    lateinit var taskReviewText: TextInputEditTextAutofill

    lateinit var qualtyExecutorRating: RatingBar
    lateinit var politenessExecutorRating: RatingBar
    lateinit var deadlineExecutorRating: RatingBar
    lateinit var customerRating: RatingBar
    lateinit var publish: Button
    lateinit var reviewCustomerContainer: LinearLayout
    lateinit var reviewExecutorContainer: LinearLayout
    lateinit var reviewTitle: TextView
    //endregion

    //region Lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout is inflated without a parent, so every lookup can be checked before the root
        // becomes the content view.
        val view = layoutInflater.inflate(R.layout.activity_task_review, null, false)
        // Every view below is required; the id of the first missing one is reported
        var missingId = R.id.customer_rating
        // missingId is set just before each lookup. When a lookup yields null, return@bind leaves
        // the block with that id still recorded for the throw below; for example, if
        // deadline_executor_rating is absent, missingId already holds it.
        run bind@{
            val customerRatingView = ViewLookup.findChildView(view, R.id.customer_rating) as RatingBar? ?: return@bind
            missingId = R.id.deadline_executor_rating
            val deadlineRatingView = ViewLookup.findChildView(view, R.id.deadline_executor_rating) as RatingBar? ?: return@bind
            missingId = R.id.politeness_executor_rating
            val politenessRatingView = ViewLookup.findChildView(view, R.id.politeness_executor_rating) as RatingBar? ?: return@bind
            missingId = R.id.publish
            val publishButton = ViewLookup.findChildView(view, R.id.publish) as Button? ?: return@bind
            missingId = R.id.quality_executor_rating
            val qualityRatingView = ViewLookup.findChildView(view, R.id.quality_executor_rating) as RatingBar? ?: return@bind
            missingId = R.id.review_customer_container
            val customerContainerView = ViewLookup.findChildView(view, R.id.review_customer_container) as LinearLayout? ?: return@bind
            missingId = R.id.review_executor_container
            val executorContainerView = ViewLookup.findChildView(view, R.id.review_executor_container) as LinearLayout? ?: return@bind
            missingId = R.id.review_title
            val titleView = ViewLookup.findChildView(view, R.id.review_title) as TextView? ?: return@bind
            missingId = R.id.scroll_view
            val scrollViewView = ViewLookup.findChildView(view, R.id.scroll_view) as ScrollView? ?: return@bind
            missingId = R.id.task_review_text
            val reviewTextView = ViewLookup.findChildView(view, R.id.task_review_text) as TextInputEditTextAutofill? ?: return@bind
            missingId = R.id.task_review_text_layout
            val reviewTextLayoutView = ViewLookup.findChildView(view, R.id.task_review_text_layout) as OnlinerInputLayout? ?: return@bind
            missingId = R.id.toolbar
            val toolbarView = ViewLookup.findChildView(view, R.id.toolbar) as Toolbar? ?: return@bind
            missingId = R.id.progressBar
            // This lookup has no cast; the view is cast to ProgressBar only when it is assigned
            // below.
            val progressView = ViewLookup.findChildView(view, R.id.progressBar) ?: return@bind

            // Content is set only after all lookups succeed, and the root must be a LinearLayout
            // or this cast throws.
            setContentView(view as LinearLayout)
            toolbar = toolbarView
            progressBar = progressView as ProgressBar
            scrollView = scrollViewView
            taskReviewTextLayout = reviewTextLayoutView
            taskReviewText = reviewTextView

            qualtyExecutorRating = qualityRatingView
            politenessExecutorRating = politenessRatingView
            deadlineExecutorRating = deadlineRatingView
            customerRating = customerRatingView
            publish = publishButton
            reviewCustomerContainer = customerContainerView
            reviewExecutorContainer = executorContainerView
            reviewTitle = titleView

            publishButton.setOnClickListener(ClickDispatcher(26, this))
            ViewCompat.setOnApplyWindowInsetsListener(findViewById<View>(android.R.id.content), CreateFilterCallback(16, this))

            session.primary = m_2(29, this)
            session.secondary = null

            // When neither id is present, both containers keep their inflated visibility and the
            // title is left as it is.
            when (reviewType) {
                ReviewType.TO_EXECUTOR -> {
                    reviewExecutorContainer.setVisible()
                    reviewCustomerContainer.setGone()
                    reviewTitle.setText(R.string.rate_executor)
                }
                ReviewType.TO_CUSTOMER -> {
                    reviewCustomerContainer.setVisible()
                    reviewExecutorContainer.setGone()
                    reviewTitle.setText(R.string.rate_customer)
                }
                else -> Unit
            }
            // Making the toolbar the action bar means its navigation icon arrives as
            // android.R.id.home in onOptionsItemSelected.
            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_arrow_left)

            taskReviewText.addTextChangedListener(ViewPresenter(taskReviewTextLayout))
            // Returning here skips the throw, so the throw is reached only when some lookup
            // returned null.
            return
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home is routed through the back dispatcher, and super is still called with the same
        // item; its result is what gets returned.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
    //endregion

    fun submitReview() {
        // Validation stops at the first failure: blank text, then text shorter than 10 characters,
        // then the ratings. The length check uses the untrimmed text, so "  abc     " (10
        // characters) passes it.
        if (reviewType == ReviewType.TO_EXECUTOR) {
            val review = taskReviewText.textString
            val qualityRate = qualtyExecutorRating.getRating()
            val politenessRate = politenessExecutorRating.getRating()
            val deadlineRate = deadlineExecutorRating.getRating()
            if (review.trim().isEmpty()) {
                showInputError(R.string.task_review_required_hint)
                taskReviewText.requestFocus()
                // The scroll is posted so it runs on a later pass of the UI thread rather than
                // inside this click, bringing the text field's top into view.
                scrollView.post(ScrollToTextRunnable(this, 0))
                return
            }
            if (review.length < 10) {
                showInputError(R.string.task_error_review_length)
                return
            }
            // If all three ratings are zero, one general prompt is shown. Otherwise the first zero
            // is reported in the order quality, politeness, deadline; with quality 4, politeness 0
            // and deadline 0, the politeness message appears.
            if (qualityRate == 0 && politenessRate == 0 && deadlineRate == 0) {
                showSnackbarRes(R.string.rate_executor, snackbarOffset, 2)
                return
            }
            if (qualityRate == 0) {
                showSnackbarRes(R.string.rate_required_executor_quality, snackbarOffset, 2)
                return
            }
            if (politenessRate == 0) {
                showSnackbarRes(R.string.rate_required_executor_politeness, snackbarOffset, 2)
                return
            }
            if (deadlineRate == 0) {
                showSnackbarRes(R.string.rate_required_executor_deadline, snackbarOffset, 2)
                return
            }
            // The id sent with the rating comes from the presenter, not from the intent. If it is
            // null, the method ends without sending and without any message.
            val executorId = presenter.executorId
            if (executorId != null) {
                val interactor = presenter.interactor
                val reviewId = presenter.reviewId
                // The deadline rating is stored as punctuality, and customer stays null for
                // executor reviews.
                val task = TaskReview(
                    politeness = politenessRate,
                    punctuality = deadlineRate,
                    quality = qualityRate,
                    customer = null
                )
                // The send is chained onto the access token stream with unbounded flatMap
                // concurrency, so a sender runs for each emitted token. The final argument is 1
                // here and 0 in the customer branch.
                presenter.submit(EventStream.wrap(
                    interactor.userRepository
                        .accessToken
                        .flatMap(
                            TaskReviewRatingSender(interactor, reviewId, TaskReviewRating(executorId, review, task), 1),
                            Int.MAX_VALUE
                        )
                ))
                return
            }
        } else if (reviewType == ReviewType.TO_CUSTOMER) {
            val review = taskReviewText.textString
            // Customer reviews go through the same text checks but need only one non-zero rating.
            val customerRate = customerRating.getRating()
            if (review.trim().isEmpty()) {
                showInputError(R.string.task_review_required_hint)
                taskReviewText.requestFocus()
                scrollView.post(ScrollToTextRunnable(this, 1))
                return
            }
            if (review.length < 10) {
                showInputError(R.string.task_error_review_length)
                return
            }
            if (customerRate == 0) {
                showSnackbarRes(R.string.rate_required_customer, snackbarOffset, 2)
                return
            }
            val customerId = presenter.customerId
            if (customerId != null) {
                val interactor = presenter.interactor
                val reviewId = presenter.reviewId
                // Only the customer score is set; the other fields take TaskReview's defaults.
                val task = TaskReview(customer = customerRate)
                presenter.submit(EventStream.wrap(
                    interactor.userRepository
                        .accessToken
                        .flatMap(
                            TaskReviewRatingSender(interactor, reviewId, TaskReviewRating(customerId, review, task), 0),
                            Int.MAX_VALUE
                        )
                ))
                return
            }
        }
    }

    /**
     * This is recomputed on each read from the intent-backed ids. It is null when neither id is
     * present, and in that case submitReview does nothing.
     */
    private val reviewType: ReviewType?
        get() = when {
            executorId != null -> ReviewType.TO_EXECUTOR
            customerId != null -> ReviewType.TO_CUSTOMER
            else -> null
        }

    /**
     * Validation messages for the text are shown as the input layout's error rather than as a
     * snackbar.
     */
    private fun showInputError(stringResId: Int) {
        val errorMsg = getString(stringResId)
        taskReviewTextLayout.error = errorMsg
    }
}
