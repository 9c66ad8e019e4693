package dispatch

import app.filter.RegionsAndCategories
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.feature.base_filter.base_filter_main.BaseFilterMainPresenter

/**
 * The filter page's load results (kind 15, BaseFilterMainPresenter.reloadFilter): the loaded regions and categories
 * are applied to the filter; an error is shown unless the load was a silent reload over a filter already shown.
 */
class ResultConsumer(
    private val reload: Boolean,
    private val presenter: BaseFilterMainPresenter<*>,
    private val kind: Int,
) : qb.c_2<Any> {

    override fun accept(t: Any) {
        when (val result = t as NetworkResult<*>) {
            is NetworkSuccess<*> -> {
                presenter.loaded = true
                presenter.applyFilter(result.body as RegionsAndCategories)
            }
            is ErrorResult<*> -> if (!reload || !presenter.loaded) presenter.viewState.showError(result.error)
            else -> {}
        }
    }
}
