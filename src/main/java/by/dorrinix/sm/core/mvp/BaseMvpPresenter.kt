package by.dorrinix.sm.core.mvp

import disposables.Disposables
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import lifecycle.DisposableScope
import moxy.MvpPresenter
import moxy.MvpView

abstract class BaseMvpPresenter<View : MvpView> : MvpPresenter<View>(), CoroutineScope {

    /**
     * A single Job covers the presenter's lifetime. Coroutines run on Main and are all cancelled
     * in onDestroy.
     */
    private val context: CoroutineContext = Job() + Dispatchers.Main

    /**
     * Cleared in onDestroy.
     */
    private val destroyDisposables = Disposables(0)
    /**
     * Cleared on every view detach, so these subscriptions end before the view goes away.
     */
    private val detachDisposables = Disposables(0)

    override fun detachView(view: View) {
        super.detachView(view)
        detachDisposables.clear()
    }

    fun addDisposable(disposable: Disposable, scope: DisposableScope) {
        when (scope) {
            DisposableScope.DESTROY -> destroyDisposables.add(disposable)
            DisposableScope.DETACH -> detachDisposables.add(disposable)
        }
    }

    fun addDestroyDisposable(disposable: Disposable) {
        addDisposable(disposable, DisposableScope.DESTROY)
    }

    /**
     * Disposed in onDestroy, so a result never reaches a finished screen.
     */
    fun disposeOnDestroy(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    /**
     * The one-argument form the presenters call: disposed in onDestroy, like disposeOnDestroy.
     */
    fun addDisposable(disposable: Disposable) {
        destroyDisposables.add(disposable)
    }

    /** [addDisposable] under the name the list presenters and dispatchers call. */
    fun disposeOn(disposable: Disposable, scope: DisposableScope) = addDisposable(disposable, scope)

    /** The receiver forms the Rx chains end with: the subscription ends with the presenter, or as [scope] says. */
    @JvmName("addDestroyDisposableOf")
    fun Disposable.addDestroyDisposable() = disposeOnDestroy(this)

    @JvmName("addToDestroyDisposableOf")
    fun Disposable.addToDestroyDisposable() = disposeOnDestroy(this)

    @JvmName("addDisposableOf")
    fun Disposable.addDisposable(scope: DisposableScope) = disposeOn(this, scope)

    override val coroutineContext: CoroutineContext
        get() = context

    override fun onDestroy() {
        super.onDestroy()
        destroyDisposables.clear()
        // Once the Job is cancelled, coroutines launched in this scope never run.
        context.cancel()
    }
}
