package by.dorrinix.sm.feature.router.navigation

import android.net.Uri
import by.dorrinix.core.network.ErrorResult
import by.dorrinix.core.network.NetworkException2
import by.dorrinix.core.network.NetworkSuccess
import by.dorrinix.sm.core.interactor.NavigationInteractor
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import moxy.MvpPresenter
import routing.UrlMethodMapping
import schedulers.SchedulerProvider

/**
 * Routes a link the app was opened with: the backend tells which screen it leads to, the view opens it. While the
 * link is parsed the view shows its progress state, on a failure its error state (try again or open the link in
 * the browser).
 */
@InjectViewState
class NavigationRouterPresenter(
    val interactor: NavigationInteractor,
    val schedulers: SchedulerProvider = SchedulerProvider(),
) : MvpPresenter<NavigationRouterView>() {

    private var disposable: Disposable? = null

    /** Parses the link again, dropping a parse still running; without a link the router closes. */
    fun handleLink(uri: Uri?) {
        disposable?.dispose()
        if (uri == null) {
            viewState.closeScreen()
            return
        }
        disposable = interactor.parseLink(uri)
            .map<Any>(ResultMapper.valueMapper)
            .onErrorReturn(ResultMapper.errorMapper)
            .startWith(Observable.fromCallable(InstanceCallable.instance))
            .subscribeOn(schedulers.io())
            .observeOn(schedulers.ui())
            .subscribe { result ->
                when (result) {
                    is NetworkException2<*> -> viewState.showState()
                    is ErrorResult<*> -> viewState.showError(result.error)
                    is NetworkSuccess<*> -> viewState.showData(result.body as UrlMethodMapping)
                }
            }
    }

    override fun onDestroy() {
        disposable?.dispose()
        super.onDestroy()
    }
}
