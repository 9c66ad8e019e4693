/*
 * Shows a summary of the task filter, with one text row each for sections, regions, statuses and
 * sort order. The Moxy-injected presenter calls showFilters with the current filter and the total
 * region and section counts. The fragment turns these into text and hides any row whose text ends
 * up empty. onCreateView inflates and keeps the binding, onViewCreated then wires the rows and
 * click listeners, and onDestroyView drops the binding; the lateinit rows are assigned only in
 * onViewCreated, so showFilters must not run before it.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.foundation.gestures.n0_2
import bindings.FragmentMainBinary
import bus.EventBus
import by.dorrinix.sm.R
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter
import app.ui.filter.TitleFlag
import extensions.setGone
import extensions.setVisible
import extensions.textString
import app.filter.BaseFilterFragment
import app.filter.DefaultCallback
import app.format.RegionSectionFormatter
import moxy.presenter.InjectPresenter
import ordering.SortOrderTask
import org.koin.android.ext.android.get

class TaskSectionFilterMainFragment : BaseFilterFragment<TaskSectionFilterMainView>(),
    TaskSectionFilterMainView {

    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Filled by Moxy through the generated binder, which finds it by the name presenter, so
     * renaming the property breaks injection.
     */
    @InjectPresenter
    lateinit var presenter: TaskSectionFilterMainPresenter

    /**
     * A separate Koin lookup of the presenter; its initializer runs at most once, on first access.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TaskSectionFilterMainPresenter>() }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var binding: FragmentMainBinary? = null

    lateinit var sortTask: TextView
    lateinit var statusTask: TextView

    /**
     * Returns the injected lateinit field, so the base class must not call this before Moxy has
     * injected it.
     */
    override fun provideMainPresenter(): BaseFilterMainPresenter<TaskSectionFilterMainView> = presenter

    override fun showFilters(
        filter: DefaultCallback,
        regionCount: Int,
        sectionCount: Int,
        selectedSection: Int
    ) {
        // Helper bound to this fragment, applied to the scroll container
        n0_2(19, null, this).h(R.id.scroll)

        categoryTask.text = RegionSectionFormatter.joinSections(
            this@TaskSectionFilterMainFragment.context,
            filter.sections,
            sectionCount
        )

        regionTask.text = RegionSectionFormatter.joinRegions(
            this@TaskSectionFilterMainFragment.context,
            filter.regions,
            regionCount,
            false
        )

        // Empty statuses give an empty string, which hides the row in the visibility step below.
        statusTask.text = if (filter.statuses.isEmpty()) {
            ""
        } else {
            if (filter.statuses.isNotEmpty() && filter.statuses.size != INITIAL_VALUE) {
                StringBuilder().apply {
                    // Entries are picked by enum ordinal, so the string array must follow the
                    // enum's declaration order: a status with ordinal 2 shows the third entry.
                    val options =
                        this@TaskSectionFilterMainFragment.context?.resources?.getStringArray(
                            R.array.tasks_statuses
                        )?.toList()
                            ?: mutableListOf()
                    for (status in filter.statuses) {
                        append(options[status.ordinal])
                        append(", ")
                    }
                    // Strips the trailing separator, so "A, B, " becomes "A, B"; the statuses are
                    // non-empty here, so the length is at least 2.
                    delete(length - 2, length)
                }.toString()
            } else {
                this@TaskSectionFilterMainFragment.context?.getString(R.string.statusNone)
            }
        }

        // Visibility is decided from the text just set, so each row shows only when its formatter
        // or builder produced something.
        if (categoryTask.textString.isEmpty()) categoryTask.setGone() else categoryTask.setVisible()
        if (regionTask.textString.isEmpty()) regionTask.setGone() else regionTask.setVisible()
        if (statusTask.textString.isEmpty()) statusTask.setGone() else statusTask.setVisible()

        // Because this when is used as an expression, it must cover every SortOrderTask value, so
        // adding a value fails compilation until a branch is added here.
        sortTask.text = when (filter.sort) {
            SortOrderTask.UNDEFINED ->
                this@TaskSectionFilterMainFragment.context?.getString(R.string.sortNone)

            SortOrderTask.NEWEST_FIRST ->
                this@TaskSectionFilterMainFragment.context?.getString(R.string.orderNew)

            SortOrderTask.OLDEST_FIRST ->
                this@TaskSectionFilterMainFragment.context?.getString(R.string.orderOld)

            SortOrderTask.POSTPONE_FIRST ->
                this@TaskSectionFilterMainFragment.context?.getString(R.string.orderPostponed)
        }

        updateFilterItemVisibility()
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return FragmentMainBinary.inflate(inflater, container, false).apply { binding = this }.root
    }


    override fun onDestroyView() {
        // Cleared before super so the fragment holds no reference to views that are being
        // destroyed.
        binding = null
        super.onDestroyView()
    }


    override fun setupViews() {
        EventBus.subject.onNext(TitleFlag(getString(R.string.task_filter), false))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        // Non-null here because onCreateView has just stored it.
        with(binding!!) {
            categoryTask = categoryItem.content
            regionTask = regionItem.content
            // Inside with(binding) the bare name sortTask is the binding's view, so the fragment
            // field needs the qualified receiver; statusTask below works the same way.
            this@TaskSectionFilterMainFragment.sortTask = sortTask
            // Each control gets its own listener, built from this fragment and a distinct index
            // from 0 to 4.
            sortTask.setOnClickListener(MainClickListener(this@TaskSectionFilterMainFragment, 0))
            this@TaskSectionFilterMainFragment.statusTask = statusTask
            filterLayout.setOnClickListener(MainClickListener(this@TaskSectionFilterMainFragment, 1))
            sectionFilter.applyButton.setOnClickListener(MainClickListener(this@TaskSectionFilterMainFragment, 2))
            categoryItem.clickTarget.setOnClickListener(MainClickListener(this@TaskSectionFilterMainFragment, 3))
            regionItem.clickTarget.setOnClickListener(MainClickListener(this@TaskSectionFilterMainFragment, 4))
        }
    }
}
