// Stand-in for a library name: RxAndroid's AndroidSchedulers (the main-thread scheduler) under the word name the
// presenters import (also as rx., uischedulers., schedulers., threads. and rx.schedulers.UiSchedulers, type
// aliases of this one).
package uithread

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object UiSchedulers {
    @JvmStatic
    fun mainThread(): Scheduler = AndroidSchedulers.mainThread()

    @JvmStatic
    fun main(): Scheduler = AndroidSchedulers.mainThread()
}
