/*
 * When the flag's value is true, starts the subscriptions screen and then calls onClose. With a
 * null activity, only onClose runs, and a false value does nothing.
 */
package by.dorrinix.sm.feature.splash

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.a1_2
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity

suspend fun openExecutorScreen(
    activity: Activity?,
    onClose: () -> Unit,
    showExecutorScreen: a1_2<Boolean>
) {
    if (showExecutorScreen.value) {
        activity?.startActivity(
            Intent(activity, SubscriptionsActivity::class.java)
        )
        onClose()
    }
}
