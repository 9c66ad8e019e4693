/*
 * Applies the result of loading task filters, regions and categories to SubscriptionsPresenter. A
 * NetworkException turns the toolbar progress on and clears reloading. An ErrorResult logs the
 * error, sets reloading, hides the progress and shows the error. A NetworkSuccess refills the
 * presenter's lists and then calls loadSubscriptions. The refreshing and showErrorOnEmpty flags
 * are fixed per handler and decide whether the first two cases reach the view.
 */
package by.dorrinix.sm.feature.subscriptions

import android.support.v4.media.session.a_2
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.core.network.NetworkException
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import io.reactivex.rxjava3.functions.Consumer
import timber.log.Timber

/**
 * Обработчик результата загрузки фильтров, регионов и категорий подписок
 */
class SubscriptionsResultHandler(
    val refreshing: Boolean,
    val showErrorOnEmpty: Boolean,
    val presenter: SubscriptionsPresenter
) : Consumer<NetworkResult<FiltersWithRegionsAndCategories>> {

    override fun accept(response: NetworkResult<FiltersWithRegionsAndCategories>) {
        when (response) {
            is NetworkException<*> -> {
                // Both flags must be false: during a refresh, or with showErrorOnEmpty set,
                // neither the progress nor reloading changes.
                if (!refreshing && !showErrorOnEmpty) {
                    presenter.reloading = false
                    presenter.viewState.setToolbarProgressVisible(true)
                }
            }
            is ErrorResult<*> -> {
                // With showErrorOnEmpty set, the error is dropped without being logged.
                if (!showErrorOnEmpty) {
                    val error = response.error

                    Timber.e(error)

                    presenter.reloading = true
                    presenter.viewState.setToolbarProgressVisible(false)
                    presenter.viewState.showError(error)
                }
            }
            is NetworkSuccess<*> -> {
                with(presenter) {
                    // The counters (new tasks per filter) are polled again for the filters
                    // replaced below.
                    filterCache.poll()

                    val body = response.body as FiltersWithRegionsAndCategories
                    a_2.E(body.taskFilters, taskFilters)
                    a_2.E(body.regions as List<Region>, regions)
                    // categories ends up holding sections: it is cleared, then the sections of
                    // every category are added in category order into one flat list.
                    categories.clear()
                    body.categories.categoryWithSections.forEach { category ->
                        categories.addAll(category.sections)
                    }
                    loadSubscriptions()
                }
            }
        }
    }
}
