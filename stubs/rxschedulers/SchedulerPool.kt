// Stand-in for a library name: RxJava 3's Schedulers (the shared scheduler pools) under the word name
// rxschedulers.SchedulerPool; each member hands out the real pool.
package rxschedulers

import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.schedulers.Schedulers

object SchedulerPool {
    @JvmField
    val computation: Scheduler = Schedulers.computation()
}
