package by.dorrinix.sm.feature.subscriptions

import android.support.v4.media.session.a_2
import by.dorrinix.core.network.ErrorResult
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

    /**
     * A NetworkException resets the screen state only on a first load with showErrorOnEmpty off;
     * during a refresh the current content is left as is.
     */
    override fun accept(response: NetworkResult<FiltersWithRegionsAndCategories>) {
        when (response) {
            is NetworkException -> {
                if (!refreshing && !showErrorOnEmpty) {
                    presenter.reloading = false
                    presenter.viewState.showState()
                }
            }
            is ErrorResult -> {
                // Errors are logged and shown only when showErrorOnEmpty is false, and reloading
                // is left true afterwards.
                if (!showErrorOnEmpty) {
                    val error = response.error

                    Timber.e(error)

                    presenter.reloading = true
                    presenter.viewState.showStateError(error)
                }
            }
            is NetworkSuccess -> {
                with(presenter) {
                    // Cleared first so no cached entry outlives the filters, regions and
                    // categories replaced below.
                    filterCache.clear()

                    val body = response.data
                    a_2.E(body.taskFilters, taskFilters)
                    a_2.E(body.regions, regions)
                    // Categories are flattened: only their sections are kept, in category order.
                    categories.clear()
                    body.categories.categoryWithSections.forEach { category ->
                        categories.addAll(category.sections)
                    }
                    // Subscriptions load only once filters, regions and sections are in place.
                    loadSubscriptions()
                }
            }
        }
    }
}
