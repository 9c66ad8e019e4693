/*
 * Wraps a LazyValue built from a SwitchLambda over either an Activity or an MvpFragment plus a
 * string. The Activity constructor sets mode 1 and the fragment constructor sets mode 0. getValue
 * returns the lazy's value in both modes and ignores its property argument.
 */
package ui.lazy

import android.app.Activity
import app.ui.base.MvpFragment
import app.ui.common.KProperty
import core.newLazy
import app.profile.status.SwitchLambda
import values.LazyValue

class ActivityLazy private constructor(mode: Int, private val value: LazyValue) {

    constructor(activity: Activity, s: String) : this(1, newLazy(SwitchLambda(3, activity, s)))

    constructor(fragment: MvpFragment, s: String) : this(0, newLazy(SwitchLambda(2, fragment, s)))

    private val switchmode = mode

    @Suppress("unused_parameter")
    fun getValue(property: KProperty<*>): Any? {
        val r1 = when (switchmode) {
            0 -> value.getValue()
            else -> value.getValue()
        }
        return r1
    }
}
