/*
 * Adapts BaseAction callbacks to three targets chosen by kind. Kind 0 drives a CustomerReviewsView
 * through a TypeCallable's state and the view's flush. Kind 1 re-enables scrolling and starts a
 * Single built from a BuyRespondsActivity presenter's paymentRepository. Kind 2 toggles the
 * callable's state and stores a tutorial flag for a TaskActivity. A callback that a kind does not
 * handle either does nothing or falls back to BaseAction.
 */
package app.ui.actions

import app.lifecycle.LifecycleEvent
import app.onboarding.BaseAction
import app.schedulers.SchedulerProvider
import app.storage.PreferenceObservable
import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.task.TaskActivity
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Single

// kind selects which behaviour the callbacks run; target is the object they act on.
class SwitchableAction(
    val kind: Int,
    val target: Any,
) : BaseAction() {

    override fun startIfReady(callable: TypeCallable) {
        when (kind) {
            // Kind 0 finishes at once only when shouldStart is true. Kinds other than 0 and 2 do
            // nothing here.
            0 -> if ((target as CustomerReviewsView).shouldStart)
                finishAction(callable)
            2 -> callable.setState(true)
        }
    }

    override fun finishAction(callable: TypeCallable) {
        if (kind != 0) {
            // Kind 2 leaves the state true after passing through false. Kinds other than 0 and 2
            // use the base behaviour.
            if (kind == 2) {
                callable.setState(false)
                callable.setState(true)
            } else {
                super.finishAction(callable)
            }
            return
        }
        // Kind 0 clears the state, and flushes the view only if shouldFinish is set.
        callable.setState(false)
        val view = target as CustomerReviewsView
        if (view.shouldFinish)
            view.flush()
    }

    override fun resetAction(callable: TypeCallable) {
        if (kind == 0) {
            callable.setState(true)
            (target as CustomerReviewsView).flush()
        } else {
            super.resetAction(callable)
        }
    }

    override fun runAction() {
        when (kind) {
            1 -> {
                val activity = target as BuyRespondsActivity
                activity.responsesList?.setScrollEnable(true)
                val presenter = activity.presenter
                // The subscription is registered with the presenter for LifecycleEvent.DESTROY. It
                // subscribes on the io scheduler and observes on the Android main thread.
                presenter.addDisposable(
                    Single.create(PreferenceObservable(presenter.paymentRepository, 1))
                        .subscribeOn(SchedulerProvider.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(),
                    LifecycleEvent.DESTROY,
                )
            }
            2 -> {
                val prefs = (target as TaskActivity).presenter.preferenceStore.prefs
                // commit writes synchronously on the calling thread, unlike apply.
                prefs.edit().putBoolean("TASK_SECOND_TUTORIAL", true).commit()
            }
        }
    }
}
