package by.dorrinix.sm.feature.appreview

import app.scheduling.SchedulerProvider
import by.dorrinix.sm.core.model.AuthSessionStore
import by.dorrinix.sm.core.model.ReviewDependencies
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import io.reactivex.rxjava3.internal.observers.k
import moxy.InjectViewState

/**
 * The review sent to the developers. The screen validates and sends it (ClickDispatcher kind 15)
 * through this presenter's repository; the results come back to the view state.
 */
@InjectViewState
class AppReviewPresenter(
    val repository: ReviewDependencies,
    val userProvider: AuthSessionStore,
    val schedulerProvider: SchedulerProvider,
) : BaseMvpPresenter<AppReviewView>() {

    /**
     * A signed-in user's email is filled in for them; otherwise the field stays empty.
     */
    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        val email = userProvider.user?.email
        if (!email.isNullOrEmpty()) {
            viewState.showEmailField(email)
        }
    }

    /**
     * The send keeps running while the view is detached; it is disposed with the presenter.
     */
    fun disposeOnDestroy(disposable: k) {
        addDestroyDisposable(disposable)
    }
}
