/*
 * Hosts the task section filter screen, with its presenter supplied through presenterLazy.
 * bindViews inflates the layout, checks each required view, sets the layout as content and stores
 * the toolbar, root, progress bar and filter button. setupViews then places the main filter
 * fragment into the taskSectionFilterRoot container. The presenter reports result counts through
 * setTotalCount, which rewrites the filter button's label.
 */
package by.dorrinix.sm.feature.tasks_section_filter

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.task_close.ProvidersDispatcher
import by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main.TaskSectionFilterMainFragment
import app.ui.filter.ToolbarActivity
import moxy.presenter.InjectPresenter
import moxy.presenter.ProvidePresenter

class TasksSectionFilterActivity : ToolbarActivity(), TaskSectionFilterView {

    @InjectPresenter
    lateinit var presenter: TasksSectionFilterPresenter

    /**
     * Built once, on first access and under a lock, with ProvidersDispatcher as the initializer;
     * providePresenter casts the value, so it must yield a TasksSectionFilterPresenter.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, ProvidersDispatcher(3, this))

    @ProvidePresenter
    fun providePresenter() = presenterLazy.value as TasksSectionFilterPresenter

    /**
     * Zero shows the start-filter label. Any other count fills the found-results text with a
     * plural phrase: 5 selects the plural form for 5 and formats 5 into it.
     */
    override fun setTotalCount(position: Int) {
        if (position == 0) {
            filterButton.setText(R.string.description_start_filter)
        } else {
            filterButton.text = getString(
                R.string.generic_show_found,
                resources.getQuantityString(R.plurals.tasks_proposals_counter, position, position)
            )
        }
    }

    override fun bindViews() {
        val view = layoutInflater.inflate(R.layout.activity_tasks_section_filter, null, false)
        // id of the first required view that is not found in the layout
        var missingId = R.id.taskSectionFilterRoot
        if (ViewBindings.findChildViewById<FrameLayout>(view, R.id.taskSectionFilterRoot) != null) {
            val layout = view as ConstraintLayout
            // Each check sets missingId before its lookup, so an absent view is the one named in
            // the exception. taskSectionFilterRoot and toolbarLayout are checked but not kept.
            missingId = R.id.filterButton
            val button = ViewBindings.findChildViewById<TextView>(view, R.id.filterButton)
            if (button != null) {
                missingId = R.id.toolbar
                val toolbar = ViewBindings.findChildViewById<Toolbar>(view, R.id.toolbar)
                if (toolbar != null) {
                    missingId = R.id.toolbarLayout
                    if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.toolbarLayout) != null) {
                        missingId = R.id.toolbarProgress
                        val progress = ViewBindings.findChildViewById<View>(view, R.id.toolbarProgress)
                        if (progress != null) {
                            // A toolbarProgress view that is not a ProgressBar fails this cast
                            // with a ClassCastException.
                            val bar = progress as ProgressBar
                            // Content is set and fields are assigned only after all five views are
                            // found.
                            setContentView(layout)
                            this.toolbar = toolbar
                            rootLayout = layout
                            progressBar = bar
                            filterButton = button
                            // Tapping the filter button closes the activity with RESULT_OK: the caller applies the filter.
                            filterButton.setOnClickListener { setResult(RESULT_OK); finish() }
                            return
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun setupViews() {
        // The null check keeps a fragment restored after recreation from being added a second
        // time. commitAllowingStateLoss commits even after state has been saved, and the
        // transaction may then be lost.
        if (supportFragmentManager.findFragmentById(R.id.taskSectionFilterRoot) == null) {
            supportFragmentManager
                .beginTransaction()
                .add(R.id.taskSectionFilterRoot, TaskSectionFilterMainFragment(), TaskSectionFilterMainFragment::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
