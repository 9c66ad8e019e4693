// Stand-in for a library name: RxAndroid's AndroidSchedulers.mainThread() under the word name rxandroid.MainThread.
package rxandroid

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object MainThread {
    @JvmStatic
    fun scheduler(): Scheduler = AndroidSchedulers.mainThread()
}
