/*
 * Routes values from the presenter's streams back to SubscriptionsPresenter and also provides the
 * loading step of a reload. accept acts by mode on tutorial flag results, app events from the
 * EventBus, or connectivity changes. apply is the flatMap function in reload, which creates the
 * handler with mode 3 only for that.
 */
package by.dorrinix.sm.feature.subscriptions

import app.events.UpdateCountersEvent as CountersUpdatedEvent
import app.events.NotificationReceiveEvent
import events.SubscriptionsUpdatedEvent
import connectivity.ConnectivityState
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.filter.TaskFilter
import io.reactivex.rxjava3.functions.Function as ResultMapper
import callbacks.ValueConsumer
import stream.EventStream

/**
 * Mode 0 handles the tutorial state, mode 1 the app events, other modes the connectivity changes.
 */
class SubscriptionsEventHandler(
    private val presenter: SubscriptionsPresenter,
    private val mode: Int
) : ValueConsumer<Any>, ResultMapper<List<TaskFilter>, EventStream<FiltersWithRegionsAndCategories>> {

    override fun accept(value: Any) {
        when (mode) {
            0 -> {
                // Only a NetworkSuccess with false shows the tutorial; the start marker and an
                // ErrorResult do nothing.
                if (value is NetworkSuccess<*> && !(value.body as Boolean)) {
                    with(presenter) {
                        viewState.showTutorial()
                    }
                }
            }
            1 -> {
                when (value) {
                    is SubscriptionsUpdatedEvent -> {
                        with(presenter) {
                            // fromEvent = true keeps the progress hidden and leaves the reloading
                            // flag as it is.
                            reload(fromEvent = true)
                        }
                    }
                    is NotificationReceiveEvent -> {
                        if (value.type == "service_market.filter.task.created" ||
                            value.type == "service_market.counters.updated"
                        ) {
                            with(presenter) {
                                reload(fromEvent = true)
                            }
                        }
                    }
                    is CountersUpdatedEvent -> {
                        with(presenter) {
                            viewState.showOfferCount(value.counters.executor?.offers)
                        }
                    }
                }
            }
            else -> {
                // Every value here must be a ConnectivityState. A regained connection reloads only
                // while reloading is true; a full reload clears it.
                if ((value as ConnectivityState).isConnected) {
                    with(presenter) {
                        if (reloading) {
                            reload()
                        }
                    }
                }
            }
        }
    }

    /**
     * For each filter list, regions and categories are loaded and combined with it into one value.
     */
    override fun apply(value: List<TaskFilter>): EventStream<FiltersWithRegionsAndCategories> {
        return EventStream.zip(
            presenter.regionsInteractor.loadRegions(),
            presenter.categoriesInteractor.loadCategories(),
            FiltersWithRegionsCombiner(value)
        )
    }
}
