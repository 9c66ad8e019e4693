package app.offertask.rules

import android.app.Activity
import kotlin.reflect.KProperty

object SheetRenderer {
    /** A screen's intent extra under [key], read when the property it backs is read. */
    @JvmStatic
    fun intentExtra(activity: Activity, key: String): IntentExtra = IntentExtra(activity, key)

    class IntentExtra(private val activity: Activity, private val key: String) {
        @Suppress("DEPRECATION")
        fun getValue(property: KProperty<*>): Any? = activity.intent.extras?.get(key)

        operator fun getValue(thisRef: Any?, property: KProperty<*>): Any? = getValue(property)
    }
}
