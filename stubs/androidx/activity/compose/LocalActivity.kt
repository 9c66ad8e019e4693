// Stand-in: androidx.activity.compose.LocalActivity (activity-compose 1.10+; the served 1.9.3 has
// none): the Activity hosting the composition, found by unwrapping the real LocalContext; null
// outside an activity.
package androidx.activity.compose

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.platform.LocalContext

object LocalActivity {

    val current: Activity?
        @Composable
        @ReadOnlyComposable
        get() {
            var context: Context? = LocalContext.current
            while (context is ContextWrapper) {
                if (context is Activity) return context
                context = context.baseContext
            }
            return null
        }
}
