/*
 * Region page of the executors filter: a BaseRegionsFragment that hands the presenter Moxy injects
 * into its presenter property to the base class through provideRegionsPresenter.
 */
package by.dorrinix.sm.feature.executor_list_filter.executor_list_filter_region

import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import moxy.presenter.InjectPresenter
import org.koin.android.ext.android.get
import regions.ui.BaseRegionsFragment

class ExecutorListFilterRegionFragment : BaseRegionsFragment<ExecutorListFilterRegionView>(),
    ExecutorListFilterRegionView {

    @InjectPresenter
    lateinit var presenter: ExecutorListFilterRegionPresenter

    /**
     * The presenter is resolved from Koin at most once, under a lock.
     */
    val presenterFactoryLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get<ExecutorListFilterRegionPresenter>() }

    /**
     * Returns the injected field, so it must not run before Moxy has filled presenter, because
     * reading an unset lateinit throws.
     */
    override fun provideRegionsPresenter(): BaseFilterRegionPresenter<ExecutorListFilterRegionView> {
        return presenter
    }
}
