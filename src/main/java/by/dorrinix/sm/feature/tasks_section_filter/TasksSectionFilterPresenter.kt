/*
 * Turns filter changes into a live result count for the filter view. bindFilters waits until
 * filterRelay has been quiet for 500 ms, then shows progress and requests tasks for
 * sectionApi.filter. It pushes the total to the view and keeps it in position. The subscription is
 * registered with addDisposable.
 */
package by.dorrinix.sm.feature.tasks_section_filter

import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkLoading
import by.dorrinix.core.network.NetworkResult
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.backend.entity.services.task.TasksWithProposals
import by.dorrinix.sm.core.interactor.TaskFilterInteractor
import by.dorrinix.sm.feature.base_filter.BaseFilterPresenter
import app.state.FilterState
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import moxy.InjectViewState
import lifecycle.PresenterEvent
import schedulers.SchedulerProvider
import timber.log.Timber

@InjectViewState
class TasksSectionFilterPresenter(
    private val sectionApi: FilterState,
    private val interactor: TaskFilterInteractor,
    private val dataSource: SchedulerProvider,
) : BaseFilterPresenter<TaskSectionFilterView>() {

    override fun bindFilters() {
        val disposable = filterRelay
            .debounce(500L, TimeUnit.MILLISECONDS, Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnNext { viewState.setProgressVisible(true) }
            .observeOn(dataSource.io())
            .switchMap {
                // Only total is read, and a null total becomes 0. If the previous count was 12 and
                // this request fails, 12 is emitted again as a success.
                interactor.loadTasksByFilter(sectionApi.filter, 1, 1)
                    .map { (it as TasksWithProposals).total ?: 0 }
                    // a failed request falls back to the last known count
                    .onErrorReturn { position ?: 0 }
            }
            .map<NetworkResult<Int>> { NetworkSuccess(Int::class.java, it) }
            .onErrorReturn { ErrorResult(it, Int::class.java) }
            .startWith(Observable.fromCallable<NetworkResult<Int>> { NetworkLoading<Int>(Int::class.java) })
            .subscribeOn(dataSource.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { result ->
                if (result is ErrorResult<*>) {
                    // An ErrorResult arrives only when the outer onErrorReturn catches an error;
                    // it is logged and progress is hidden. The first NetworkLoading item matches
                    // neither branch and changes nothing on screen.
                    Timber.e(result.error)
                    viewState.setProgressVisible(false)
                } else if (result is NetworkSuccess<*>) {
                    val count = result.body as Int?
                    position = count
                    viewState.setProgressVisible(false)
                    viewState.showTotalCount(count ?: 0)
                }
            }
        addDisposable(disposable)
    }
}
