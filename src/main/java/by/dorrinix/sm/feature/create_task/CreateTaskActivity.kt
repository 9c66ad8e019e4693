/*
 * Puts one step fragment at a time into R.id.content, with step one placed on a fresh start and
 * step two pushed on the back stack when a ProfileEvent arrives on the bus. The bottom button acts
 * on whichever step is current, and a back stack listener relabels it. Bus subscriptions made in
 * onCreate live until onDestroy. Steps register with addSubscriber to hear the bottom inset and
 * with addStepListener as step listeners.
 */
package by.dorrinix.sm.feature.create_task

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.core.view.ViewCompat
import app.presenter.binding.PresenterFactory
import app.profile.status.ClickDispatcher
import app.ui.base.BaseMoxyActivity
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.create_filter.CreateFilterCallback
import by.dorrinix.sm.feature.create_task.step_one.CreateTaskStepOneFragment
import by.dorrinix.sm.feature.create_task.step_two.CreateTaskStepTwoFragment
import by.dorrinix.sm.feature.create_task.step_two.StepTwoLoadingAction
import com.google.android.material.snackbar.Snackbar
import createtask.CreateTaskStepListener
import io.reactivex.rxjava3.disposables.CompositeDisposable
import moxy.presenter.InjectPresenter
import screen.ScreenAware

/**
 * The host of the two create-task steps: the photos step first, the description step after the first step's
 * next event. The intent's extras (an executor the task is offered to, the task being edited) reach both steps
 * as their arguments.
 */
class CreateTaskActivity : BaseMoxyActivity(), CreateTaskView, screen.CreateTaskHost, createtask.CreateTaskHost {

    @InjectPresenter
    lateinit var presenter: CreateTaskPresenter

    /**
     * Built on first read, under a lock, through PresenterFactory; the cast means the factory must
     * return a CreateTaskPresenter, or that first read throws ClassCastException.
     */
    val lazyDelegate: Lazy<CreateTaskPresenter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) { PresenterFactory(12, this).invoke() as CreateTaskPresenter }

    lateinit var toolbar: Toolbar
    lateinit var content: FrameLayout
    private lateinit var headerTitle: TextView
    private lateinit var nextButton: Button

    /** The bottom inset (navigation bar) last measured; the steps hear it through [subscribers]. */
    var footerHeight = 0

    /**
     * Every screen added here hears footerHeight at once, and again through this list when it
     * changes.
     */
    val subscribers = mutableListOf<ScreenAware>()
    private val stepListeners = mutableListOf<CreateTaskStepListener>()
    /**
     * Holds the bus subscriptions, whose handlers touch views; onDestroy clears it so they stop
     * with the activity.
     */
    private val events = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_task)
        // requireViewById throws if the layout lacks an id, so every lateinit view is set before
        // any listener below can read it.
        toolbar = ActivityCompat.requireViewById(this, R.id.toolbar)
        content = ActivityCompat.requireViewById(this, R.id.content)
        headerTitle = ActivityCompat.requireViewById(this, R.id.headerTitle)
        nextButton = ActivityCompat.requireViewById(this, R.id.nextButton)
        nextButton.setOnClickListener { onNextClick() }
        // Fires only on back stack changes: create on the form, next on the photos step. The first
        // step one is committed without the back stack, so it never triggers this.
        supportFragmentManager.addOnBackStackChangedListener {
            val form = supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment
            nextButton.setText(if (form) R.string.str_create_lot else R.string.general_next)
        }
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbar.setNavigationOnClickListener(ActionClickListener(this, 0))
        ViewCompat.setOnApplyWindowInsetsListener(ActivityCompat.requireViewById<View>(this, android.R.id.content), CreateFilterCallback(2, this))

        // Repeated ProfileEvents are harmless because showStepTwo returns while the form is
        // already shown.
        events.add(bus.EventBus.observe(ProfileEvent::class.java).subscribe { showStepTwo() })
        // Acts like a system back press, so on the form it pops back to the photos step.
        events.add(bus.EventBus.observe(BackEvent2::class.java).subscribe { onBackPressedDispatcher.onBackPressed() })
        events.add(bus.EventBus.observe(LabelPair::class.java).subscribe { headerTitle.text = it.key })

        // After recreation the fragment manager restores the current step; replacing here again
        // would reset a user on the form to step one.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.content, CreateTaskStepOneFragment().also { it.arguments = intent.extras })
                .commit()
        }
    }

    override fun onDestroy() {
        events.clear()
        super.onDestroy()
    }

    /** The bottom button: the photos step goes on to the form; the form is sent (StepTwoLoadingAction 0, its create action). */
    private fun onNextClick() {
        // Any other fragment, or none, makes the tap do nothing.
        when (val step = supportFragmentManager.findFragmentById(R.id.content)) {
            is CreateTaskStepOneFragment -> step.nextStep()
            is CreateTaskStepTwoFragment -> StepTwoLoadingAction(step, 0).invoke()
        }
    }

    private fun showStepTwo() {
        if (supportFragmentManager.findFragmentById(R.id.content) is CreateTaskStepTwoFragment) return
        // Both steps get the same intent extras; the back stack entry lets back return to the
        // photos step.
        supportFragmentManager.beginTransaction()
            .replace(R.id.content, CreateTaskStepTwoFragment().also { it.arguments = intent.extras })
            .addToBackStack(null)
            .commit()
    }

    override fun addSubscriber(subscriber: ScreenAware) {
        subscribers.add(subscriber)
        // A subscriber added before any inset is measured gets 0.
        subscriber.onBottomInsetChanged(footerHeight)
    }

    override fun removeSubscriber(subscriber: ScreenAware) {
        subscribers.remove(subscriber)
    }

    override fun addStepListener(listener: CreateTaskStepListener) {
        stepListeners.add(listener)
    }

    override fun removeStepListener(listener: CreateTaskStepListener) {
        stepListeners.remove(listener)
    }

    /** The toolbar shows the step's title (the pair's value) and its subtitle (the key). */
    override fun setState(state: KeyValuePair) {
        toolbar.title = state.value
        toolbar.subtitle = state.key
    }

    override fun showContent() {
        content.visibility = View.VISIBLE
    }

    /** A suspended account can't publish: the notice offers the page where a subscription is bought. */
    override fun showSuspendedToast() {
        Snackbar.make(content, R.string.create_task_suspended, Snackbar.LENGTH_LONG)
            .setAction(R.string.create_task_suspended_action, ClickDispatcher(17, this))
            .show()
    }

    companion object {
        @JvmField
        var defaultValue = 0

        /**
         * The intent carries no extras, so both steps get null arguments: no executor and no task
         * being edited.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent = Intent(context, CreateTaskActivity::class.java)
    }
}
