/*
 * Base presenter for screens with a burger menu. On the first view attach it shows or hides the
 * burger from the counters in CountersHolder, then listens for UpdateCountersEvent on the UI
 * scheduler.
 */
package by.dorrinix.sm.ui.base.presenter

import bus.EventBus
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import errors.ErrorHandlers
import app.events.UpdateCountersEvent
import schedulers.SchedulerProvider
import app.state.CountersHolder

abstract class BurgerCounterPresenter<View : BurgerView>(
    private val countersHolder: CountersHolder,
    private val presenterDependency: SchedulerProvider
) : BaseMvpPresenter<View>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val counters = countersHolder.counters
        // Null counters and empty counters both hide the burger.
        if (counters != null && !counters.isEmpty) {
            viewState.showBurger()
        } else {
            viewState.hideBurger()
        }

        // The handler only stores the new counters in the holder. disposeOnDestroy releases the
        // subscription, and errors go to ErrorHandlers.errorConsumer.
        disposeOnDestroy(EventBus.observe(UpdateCountersEvent::class.java)
            .observeOn(presenterDependency.ui())
            .subscribe(
                { updateCountersEvent ->
                    countersHolder.counters = updateCountersEvent.counters
                },
                ErrorHandlers.errorConsumer
            ))
    }
}
