/*
 * Shows the screen for closing a task. The user picks the complete or the precise option, enters a
 * price when completing, and submits through TaskClosePresenter. Optional intent extras supply the
 * task id, a prefilled price and the user's role. onCreate binds the views and wires them to
 * TaskCloseClickListener, which reads them and calls the presenter; the presenter reports
 * progress, button state and errors back through the TaskCloseView methods and may ask this screen
 * to open TaskReviewActivity. When that review screen replies, this screen returns an OK result
 * and closes itself shortly after.
 */
package by.dorrinix.sm.feature.task_close

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.databinding.TaskCloseLayoutBinding
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.task.TaskActivity
import by.dorrinix.sm.feature.task.TaskRole
import by.dorrinix.sm.feature.task_review.TaskReviewActivity
import by.dorrinix.sm.ui.widget.PriceEditText
import errors.getErrorMessage
import ext.invisible
import ext.visible
import extras.optionalExtra
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter
import app.util3.CommonUtils
import java.util.concurrent.TimeUnit

class TaskCloseActivity : BaseMoxyActivity(), TaskCloseView {

    // The presenter is resolved from the dependency scope on first access.
    val lazyPresenter = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProvidersDispatcher(0, this))

    /**
     * Extras are read lazily by key. A missing task_id yields null, and the review-launching
     * methods below then throw at taskId!!.
     */
    val taskId: Long? by optionalExtra("task_id")
    private val taskPrice: String? by optionalExtra("task_price")
    val userKey: TaskRole? by optionalExtra("user_key")

    /**
     * Moxy assigns this field using providePresenter; reading it before that assignment throws
     * UninitializedPropertyAccessException.
     */
    @InjectPresenter
    lateinit var presenter: TaskClosePresenter

    lateinit var rootLayout: LinearLayout
    lateinit var toolbar: Toolbar
    var footerHeight = 0
    val content: LinearLayout get() = rootLayout
    lateinit var progressBar: ProgressBar
    lateinit var complete: AppCompatRadioButton
    lateinit var price: PriceEditText
    lateinit var closeTask: Button
    /**
     * Passed as the theme argument to every snackbar shown from this screen and its click
     * listener; it stays 0 unless other code assigns it.
     */
    var dialogThemeResId = 0

    /**
     * Returns the lazily resolved presenter cast to TaskClosePresenter; repeated calls get the
     * same instance because the lazy keeps its first result.
     */
    @ProvidePresenter
    fun providePresenter(): TaskClosePresenter = lazyPresenter.value as TaskClosePresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val vb = TaskCloseLayoutBinding.inflate(layoutInflater)
        with(vb) {
            closeTask = taskCloseClose
            complete = taskCloseComplete
            rootLayout = root
            toolbar = taskCloseToolbar
            progressBar = taskCloseProgress
            price = taskClosePrice

            // Listener index 0 enables the price field, index 1 validates and submits, and index 2
            // disables the price field again.
            complete.setOnClickListener(TaskCloseClickListener(this@TaskCloseActivity, 0))
            closeTask.setOnClickListener(TaskCloseClickListener(this@TaskCloseActivity, 1))
            taskClosePrecise.setOnClickListener(TaskCloseClickListener(this@TaskCloseActivity, 2))

            setContentView(rootLayout)

            setSupportActionBar(toolbar)
            toolbar.setNavigationIcon(R.drawable.ic_back)

            // An absent or empty price extra leaves the field as inflated.
            taskPrice?.let {
                if (it.isNotEmpty()) {
                    price.setText(it)
                }
            }

            ViewCompat.setOnApplyWindowInsetsListener(
                findViewById<View>(android.R.id.content),
                CreateFilterCallback(14, this@TaskCloseActivity)
            )
        }
    }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's back arrow goes through the back dispatcher, and the item is still passed
        // to super afterwards.
        if (item.itemId == android.R.id.home) {
            onBackPressedDispatcher.onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun showError(throwable: Throwable) {
        // The message must be non-null; a null from getErrorMessage throws at the !!.
        CommonUtils.showSnackbar(this, getErrorMessage(throwable, true)!!, dialogThemeResId)
    }

    override fun showProgress(show: Boolean) {
        if (show) {
            progressBar.visible()
        } else {
            progressBar.invisible()
        }
    }

    override fun enableButton(enabled: Boolean) {
        closeTask.setEnabled(enabled)
    }

    override fun createReviewAboutCustomer(customerId: Long) {
        // Both review launches need a non-null taskId. This one builds its intent through
        // TaskReviewActivity.createIntent, while the executor variant puts the task_id and
        // executor_id extras in directly.
        startActivityForResult(TaskReviewActivity.createIntent(this, taskId!!, customerId), TAKE_REVIEW)
    }

    override fun createReviewAboutExecutor(executorId: Long) {
        val intent = Intent(this, TaskReviewActivity::class.java)
        intent.putExtra("task_id", taskId!!)
        intent.putExtra("executor_id", executorId)
        startActivityForResult(intent, TAKE_REVIEW)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == TAKE_REVIEW) {
            // -1 is Activity.RESULT_OK, so both branches report OK to the caller; only a
            // successful review adds task_review_created = true.
            if (resultCode == -1) {
                val intent = Intent()
                intent.putExtra("task_review_created", true)
                setResult(-1, intent)
            } else {
                setResult(-1)
            }
            // Closing is posted 100 ms later on the main looper rather than run at once; toMillis
            // on a value already in milliseconds keeps it at 100.
            Handler(Looper.getMainLooper()).postDelayed({
                onBackPressedDispatcher.onBackPressed()
            }, TimeUnit.MILLISECONDS.toMillis(100L))
        }
    }

    companion object {
        /**
         * Request code that onActivityResult matches to recognise the review screen's reply.
         */
        private const val TAKE_REVIEW: Int = 102
    }

}
