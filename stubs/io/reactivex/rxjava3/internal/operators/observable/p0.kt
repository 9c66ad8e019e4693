// Stand-in: app code R8 merged into a class under the minified name io.reactivex.rxjava3.internal.operators.observable.p0;
// s(context) is the main screen's intent (the legacy start screen opens it after the sign-in).
package io.reactivex.rxjava3.internal.operators.observable

import android.content.Context
import android.content.Intent
import by.dorrinix.sm.feature.main_scren.MainScreenActivity

object p0 {
    @JvmStatic
    fun s(context: Context): Intent = Intent(context, MainScreenActivity::class.java)
}
