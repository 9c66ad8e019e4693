/*
 * Base presenter for filter screens. On the first view attach it subscribes to SectionChangedEvent
 * from the EventBus and then calls bindFilters. The subscription goes to addDestroyDisposable, so
 * it lasts as long as the presenter.
 */
package by.dorrinix.sm.feature.base_filter

import bus.EventBus
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.sm.feature.task_close.DispatchingAdapter
import errors.ErrorHandlers
import app.ui.filter.FilterView
import app.ui.filter.SectionChangedEvent
import io.reactivex.rxjava3.internal.observers.k

abstract class BaseFilterPresenter<T : FilterView> : BaseMvpPresenter<T>() {

    val filterRelay = com.jakewharton.rxrelay3.e_2<Any>()
    var position: Int? = 0

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val events = EventBus.observe(SectionChangedEvent::class.java)
        val observer = k(DispatchingAdapter(29, this), ErrorHandlers.errorHandler)
        events.subscribe(observer)
        addDestroyDisposable(observer)
        bindFilters()
    }

    abstract fun bindFilters()
}
