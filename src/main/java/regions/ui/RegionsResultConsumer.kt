/*
 * Routes values from two streams into a BaseFilterRegionPresenter. Network results update its
 * loaded flag and its view state, and connectivity events may restart loading. The cast at the top
 * of each branch throws if a value does not match the chosen type.
 */
package regions.ui

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.region.Region
import by.dorrinix.sm.feature.base_filter.base_filter_region.BaseFilterRegionPresenter
import callbacks.ValueConsumer
import connectivity.ConnectivityEvent
import logging.Logger

// type 0 handles region load results, any other type handles connectivity events
class RegionsResultConsumer(val presenter: BaseFilterRegionPresenter<*>, val type: Int) : ValueConsumer<Any> {
  override fun accept(value: Any) {
    when (type) {
      0 -> {
        val result = value as NetworkResult<*>
        when (result) {
          is NetworkLoading<*> -> {
            presenter.loaded = false
            presenter.viewState.showProgress()
          }
          is ErrorResult<*> -> {
            val throwable = result.error
            Logger.e(throwable)
            presenter.loaded = true
            presenter.viewState.showError(throwable)
          }
          is NetworkSuccess<*> -> {
            presenter.showRegions(result.body as List<Region>)
          }
          else -> {}
        }
      }
      else -> {
        val event = value as ConnectivityEvent
        if (event.connected) {
          // loaded is false while a request is in flight and true after an error. So a regained
          // connection reloads after a failed load, but not while one is still loading.
          if (presenter.loaded) {
            presenter.loadRegions()
          }
        }
      }
    }
  }
}
