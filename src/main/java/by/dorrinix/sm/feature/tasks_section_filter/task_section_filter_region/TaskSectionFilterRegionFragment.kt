/*
 * Region picker screen for the task filter. The list UI comes from BaseRegionsFragment, and this
 * class only supplies the Moxy-injected TaskSectionFilterRegionPresenter through
 * provideRegionsPresenter.
 */
package by.dorrinix.sm.feature.tasks_section_filter.task_section_filter_region

import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.get
import regions.ui.BaseRegionsFragment

class TaskSectionFilterRegionFragment : BaseRegionsFragment<TaskSectionFilterRegionView>(),
    TaskSectionFilterRegionView {


    @InjectPresenter
    lateinit var presenter: TaskSectionFilterRegionPresenter

    /**
     * A Koin lookup that runs at most once, on first access.
     */
    val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<TaskSectionFilterRegionPresenter>() }

    override fun provideRegionsPresenter(): BaseFilterRegionPresenter<TaskSectionFilterRegionView> = presenter

}
