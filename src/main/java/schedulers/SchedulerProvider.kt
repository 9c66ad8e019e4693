package schedulers

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

/**
 * The threads presenters and interactors run their streams on: [io] for network and disk,
 * [computation] for CPU work, [ui] (also named [mainThread]) to deliver results to views.
 */
open class SchedulerProvider {

    open fun io(): Scheduler = Schedulers.io()

    open fun computation(): Scheduler = Schedulers.computation()

    open fun background(): Scheduler = Schedulers.io()

    open fun ui(): Scheduler = AndroidSchedulers.mainThread()

    fun mainThread(): Scheduler = ui()

    val main: Scheduler
        get() = ui()

    fun ioScheduler(): Scheduler = io()

    fun backgroundThread(): Scheduler = background()
}
