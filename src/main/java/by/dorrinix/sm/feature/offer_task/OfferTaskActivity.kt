/*
 * Runs the offer screen for one executor as a Moxy view. onCreate binds the views and list and
 * wires the create, retry and insets listeners. From then on the presenter drives the screen
 * through the OfferTaskView callbacks. showOnly switches among the progress, error, empty and list
 * states, while the toolbar spinner and the list footer change on their own. Taps on a task and on
 * the footer go back to the presenter. A RESULT_OK from the task form closes this screen with
 * RESULT_OK as well.
 */
package by.dorrinix.sm.feature.offer_task

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import offer.decoration.OfferTaskDecoration
import app.belsaria.epoxy.FooterClickListener
import app.offertask.rules.SheetRenderer
import app.presenter.binding.PresenterFactory
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.create_task.CreateTaskActivity
import by.dorrinix.sm.feature.offer_task.controller.OfferTaskController
import com.google.android.material.snackbar.Snackbar
import kotlin.reflect.KProperty
import moxy.presenter.InjectPresenter
import offerlistener.OnOfferTaskListener

/**
 * Offers one of the customer's open tasks to an executor (the EXECUTOR_ID extra), or opens the task form to write a
 * new task for that executor (in the executor's sections, the SECTIONS extra). It returns RESULT_OK once an offer
 * went out.
 */
class OfferTaskActivity : BaseMoxyActivity(), OfferTaskView, FooterClickListener, OnOfferTaskListener {

    /**
     * Moxy fills this field through the binder that names "presenter"; each view callback that
     * forwards to the presenter needs it set.
     */
    @InjectPresenter
    lateinit var presenter: OfferTaskPresenter

    /**
     * Built on first access with synchronized locking, so concurrent callers share one presenter.
     */
    val lazyPresenterHolder: Lazy<OfferTaskPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(18, this).invoke() as OfferTaskPresenter }

    /**
     * Listed in the companion's delegatedProperties.
     */
    val executorId = SheetRenderer.intentExtra(this, "EXECUTOR_ID")

    lateinit var toolbar: Toolbar
    private lateinit var toolbarProgress: ProgressBar
    private lateinit var progress: ProgressBar
    private lateinit var list: RecyclerView
    private lateinit var emptyContent: View
    private lateinit var errorText: TextView
    private lateinit var retry: View

    /** The bottom inset (navigation bar) last measured. */
    var footerHeight = 0

    /**
     * Created on first use, which is the adapter assignment in onCreate.
     */
    private val controller by lazy { OfferTaskController(this, this) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_task)
        // requireViewById throws if the layout lacks the id, so it must run after setContentView,
        // and the layout must hold every view below.
        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        toolbarProgress = ActivityCompat.requireViewById(this, R.id.flatToolbarProgress)
        progress = ActivityCompat.requireViewById(this, R.id.progress)
        list = ActivityCompat.requireViewById(this, R.id.recyclerView)
        emptyContent = ActivityCompat.requireViewById(this, R.id.emptyContent)
        errorText = ActivityCompat.requireViewById(this, R.id.errorText)
        retry = ActivityCompat.requireViewById(this, R.id.btnRetry)
        toolbar.setTitle(R.string.offer_task_title)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener { onBackPressedDispatcher.onBackPressed() }
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = controller.adapter
        list.addItemDecoration(OfferTaskDecoration(this))
        // One listener class serves both buttons and tells them apart by its second argument.
        ActivityCompat.requireViewById<View>(this, R.id.createTask).setOnClickListener(OfferTaskClickListener(this, 0))
        retry.setOnClickListener(OfferTaskClickListener(this, 1))
        // Window insets of the content view are handled by CreateFilterCallback with this
        // activity.
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this, android.R.id.content), CreateFilterCallback(4, this))
    }

    /** The task form for a new task offered to this executor; an offer made there closes this screen too. */
    fun openPushTaskScreen() {
        val intent = CreateTaskActivity.createIntent(this)
        // Copies all of this screen's extras, such as the executor and their sections, into the
        // form's intent.
        intent.putExtras(getIntent())
        startActivityForResult(intent, REQUEST_CREATE_TASK)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a RESULT_OK for this request closes the screen; a cancelled form leaves the task
        // list open.
        if (requestCode == REQUEST_CREATE_TASK && resultCode == Activity.RESULT_OK) {
            finishOfferTask()
        }
    }

    override fun onOfferTask(task: TaskFull) {
        presenter.offerTask(task)
    }

    override fun onFooterClick() {
        presenter.loadNextPage()
    }

    /**
     * RESULT_OK tells the caller that an offer was made.
     */
    override fun finishOfferTask() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    override fun setTasks(items: List<TaskFull>) {
        controller.setTasks(items)
    }

    override fun appendTasks(items: List<TaskFull>) {
        controller.appendTasks(items)
    }

    override fun showError(error: Throwable) {
        // A null message leaves the error text empty.
        errorText.text = error.message
        showOnly(errorText, retry)
    }

    override fun showLoading() = showOnly(progress)

    /** Shows the given views of the screen's states (progress, error and retry, empty content, list) and hides the rest. */
    private fun showOnly(vararg shown: View) {
        // The toolbar progress is not in this list, so showToolbarProgress alone controls it.
        for (view in listOf(progress, errorText, retry, emptyContent, list)) {
            // GONE rather than INVISIBLE, so hidden views take no space; membership is checked
            // with equals, which for views means the same instance.
            view.visibility = if (view in shown) View.VISIBLE else View.GONE
        }
    }

    override fun showSnackError(throwable: Throwable) {
        // Anchored to the list; the generic offer error is used when the throwable has no message.
        Snackbar.make(list, throwable.message ?: getString(R.string.offer_task_error), Snackbar.LENGTH_LONG).show()
    }

    override fun showFooterLoading() {
        controller.showFooterProgress()
    }

    override fun hideFooter() {
        controller.hideFooter()
    }

    override fun showFooterError(throwable: Throwable) {
        controller.showFooterError(throwable.message)
    }

    override fun showToolbarProgress(show: Boolean) {
        toolbarProgress.visibility = if (show) View.VISIBLE else View.GONE
    }

    /** No open task to offer: only the way to write a new one. */
    override fun showContent() = showOnly(emptyContent)

    /** The open tasks to choose from. */
    override fun hideContent() = showOnly(list)

    /**
     * Extending OfferTaskActivityCompanion puts createIntent on the class itself, as
     * OfferTaskActivity.createIntent.
     */
    companion object Builder : OfferTaskActivityCompanion() {
        // Matched only in onActivityResult, to tell the form's result apart from others.
        private const val REQUEST_CREATE_TASK = 120

        // Exposes the companion as a static field for Java callers.
        @JvmField
        val INSTANCE: OfferTaskActivityCompanion = this

        @JvmField
        val delegatedProperties: Array<KProperty<*>> = arrayOf(OfferTaskActivity::executorId)
    }
}
