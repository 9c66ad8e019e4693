// Stand-in: activity-compose's LocalActivity (1.10+; the served 1.9.3 has none) under the minified name
// androidx.activity.compose.g_2.a: a composition local whose default is the Activity found by unwrapping the
// composition's LocalContext (null outside an activity).
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.platform.LocalContext

object g_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Activity?> = compositionLocalWithComputedDefaultOf {
        var context: Context? = LocalContext.currentValue
        while (context is ContextWrapper) {
            if (context is Activity) return@compositionLocalWithComputedDefaultOf context
            context = context.baseContext
        }
        null
    }
}
