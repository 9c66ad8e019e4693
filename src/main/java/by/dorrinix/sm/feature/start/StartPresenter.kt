/*
 * Decides where the start screen leads. checkAuthorization shows login when the session is not
 * authorized. Otherwise it shows progress, loads the user as an executor, runs the session and
 * executor checks, and maps the result to a boolean that opens subscriptions or customer tasks;
 * any failure goes to showError. On the first attach it runs that check, forwards
 * register-executor events, and loads startup data. Once that load emits, isChecked is set and
 * every later session change triggers a recheck.
 */
package by.dorrinix.sm.feature.start

import android.support.v4.media.session.a_2
import bus.RxBus
import by.dorrinix.sm.core.model.AuthSessionStore as SessionModel
import by.dorrinix.sm.core.model.StartupModel
import by.dorrinix.sm.core.mvp.BaseMvpPresenter
import by.dorrinix.authentication.AuthRepository
import events.OpenRegisterExecutorEvent
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.disposables.Disposable
import moxy.InjectViewState
import app.repository.ProfileRepository
import repository.UserRepository

@InjectViewState
class StartPresenter(
    val repository: UserRepository,
    val subscription: SessionModel,
    val profileRepository: ProfileRepository,
    val startupModel: StartupModel,
    val authRepository: AuthRepository
) : BaseMvpPresenter<StartView>() {

    /**
     * Stays false until the startup load emits. Until then, session changes do not trigger a
     * recheck.
     */
    var isChecked = false

    /**
     * Holds only the latest check. It is not passed to addDisposable, so it is disposed here on
     * detach and before each new check.
     */
    var checkAuthorization: Disposable? = null

    fun checkAuthorization() {
        if (subscription.isAuthorized()) {
            viewState.showProgress()
            // Cancels an earlier check still in flight, so two results cannot both navigate.
            checkAuthorization?.dispose()
            checkAuthorization = a_2.l(
                profileRepository,
                repository
                    .loadUser(isExecutor = true)
                    .doOnSuccess(UserChecks.checkSession)
                    .doOnSuccess(UserChecks.checkExecutor)
                    .map(StartResultMapper.toResult)
            )
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ isExecutor ->
                    // An executor goes on to the subscriptions, anyone else to their tasks.
                    if (isExecutor) viewState.openSubscriptions() else viewState.openCustomerTasks()
                }, { viewState.showError(it) })
        } else {
            // An unauthorized session goes straight to login, without showing progress.
            viewState.showLoginScreen()
        }

    }

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        checkAuthorization()
        RxBus.listen(OpenRegisterExecutorEvent::class.java)
            .subscribe { viewState.openRegisterExecutor() }
            .let(::addDisposable)

        a_2.l(profileRepository, startupModel.load())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { isChecked = true }
            .let(::addDisposable)
        // Session changes that arrive before the startup load finishes are dropped, not queued.
        subscription.changes
            .subscribe { if (isChecked) checkAuthorization() }
            .let(::addDisposable)
    }

    override fun detachView(view: StartView) {
        super.detachView(view)
        // A check cancelled here is not restarted on reattach, because onFirstViewAttach does not
        // run again. Only the buttons or a session change start a new one.
        checkAuthorization?.dispose()
    }
}
