package by.dorrinix.sm.feature.executor_list_filter

import androidx.compose.ui.layout.C_2
import by.dorrinix.sm.core.interactor.ExecutorSearchInteractor
import by.dorrinix.sm.feature.base_filter.BaseFilterPresenter
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.schedulers.Schedulers
import lifecycle.PresenterEvent
import moxy.InjectViewState
import reactive.EventStream
import app.state.PayloadHolder
import schedulers.SchedulerProvider
import java.util.concurrent.TimeUnit

@InjectViewState
class ExecutorListFilterPresenter(
    val executorInteractor: ExecutorSearchInteractor,
    val profileSource: PayloadHolder,
    val filterStorage: SchedulerProvider
) :
    BaseFilterPresenter<ExecutorListFilterView>() {

    /**
     * Filter changes within 500 ms collapse into one count request. Loading is shown before each
     * request. A newer request cancels any earlier one still running. The cast is needed because
     * the callbacks are typed Any.
     */
    @Suppress("UNCHECKED_CAST")
    override fun bindFilters() {
        // Debounced filter changes reload the executor count, starting from the initial state.
        val results = filterRelay
            .debounce(500, TimeUnit.MILLISECONDS, Schedulers.computation())
            .doOnNext(ExecutorListFilterCallbacks(this, 0))
            .switchMap(ExecutorListFilterCallbacks(this, 2) as Function<Any, Observable<Any>>)
            .map(ExecutorCountMapper.idMapper)
            .onErrorReturn(ExecutorCountMapper.errorMapper)
            .startWith(Observable.fromCallable(IntegerTypeCallable.INSTANCE))
        // Results are observed on the main thread because the subscriber writes to the view state.
        val disposable = C_2.y(filterStorage, EventStream.wrap(results))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ExecutorListFilterCallbacks(this, 3))
        // Disposing on DESTROY stops results from reaching the view after the presenter is
        // destroyed.
        addDisposable(disposable, PresenterEvent.DESTROY)
    }
}
