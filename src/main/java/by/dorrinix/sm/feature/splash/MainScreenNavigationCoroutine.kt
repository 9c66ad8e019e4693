/*
 * When the flag's value is true, starts the main screen and then calls onClose. With a null
 * activity, only onClose runs, and a false value does nothing at all.
 */
package by.dorrinix.sm.feature.splash

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.a1_2
import by.dorrinix.sm.feature.main_scren.MainScreenActivity

suspend fun openMainScreen(
    activity: Activity?,
    onClose: () -> Unit,
    showMainScreen: a1_2<Boolean>
) {
    if (showMainScreen.value) {
        activity?.startActivity(
            Intent(
                activity,
                MainScreenActivity::class.java,
            )
        )
        onClose()
    }
}
