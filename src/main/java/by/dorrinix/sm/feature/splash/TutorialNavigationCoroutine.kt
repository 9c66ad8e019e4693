/*
 * When the flag's value is true, starts the tutorial screen and then calls onClose. With a null
 * activity, only onClose runs, and a false value does nothing at all.
 */
package by.dorrinix.sm.feature.splash

import android.app.Activity
import android.content.Intent
import androidx.compose.runtime.a1_2
import by.dorrinix.sm.feature.tutorial.TutorialActivity

suspend fun openTutorial(
    activity: Activity?,
    onClose: () -> Unit,
    showTutorial: a1_2<Boolean>
) {
    if (showTutorial.value) {
        activity?.startActivity(
            Intent(
                activity,
                TutorialActivity::class.java,
            )
        )
        onClose()
    }
}
