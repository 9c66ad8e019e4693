// Stand-in for a minified library name: the app's Rx call helper as R8 left it (subscribe a backend call on the
// repository's scheduler) under the invented name rx.RxSchedulers. A scheduled Single gives its Observable form
// through d() (toStream() is the same).
package rx

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleObserver

object RxSchedulers {
    @JvmStatic
    fun <T : Any> scheduleSingle(single: Single<T>, scheduler: Scheduler): ScheduledSingle<T> =
        ScheduledSingle(single.subscribeOn(scheduler))

    @JvmStatic
    fun <T : Any> scheduleObservable(observable: Observable<T>, scheduler: Scheduler): nb.e_2<T> =
        nb.e_2.wrap(observable.subscribeOn(scheduler))
}

class ScheduledSingle<T : Any>(private val source: Single<T>) : nb.k<T>() {
    override fun subscribeActual(observer: SingleObserver<in T>) {
        source.subscribe(observer)
    }

    /** toObservable */
    override fun d(): nb.e_2<T> = nb.e_2.wrap(toObservable())

    fun toStream(): nb.e_2<T> = d()
}
