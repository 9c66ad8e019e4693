// Stand-in: RxAndroid's AndroidSchedulers under the minified name mb.b_2: a() is mainThread().
package mb

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Scheduler

object b_2 {
    @JvmStatic
    fun a(): Scheduler = AndroidSchedulers.mainThread()
}
