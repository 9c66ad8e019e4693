/*
 * For each profile, refreshes the drawer menu on the main thread, then sends a main screen on to
 * the subscriptions screen when the profile has an executor.
 */
package by.dorrinix.sm.ui

import android.content.Intent
import by.dorrinix.sm.core.backend.entity.services.profile.Profile
import by.dorrinix.sm.feature.main_scren.MainScreenActivity
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ProfileRedirectLambda(private val controller: DrawerMenuController) :
    suspend (Profile) -> Unit {
    override suspend fun invoke(profile: Profile) {
        withContext(Dispatchers.Main, ReloadOnProfileLambda(controller))
        if (profile.hasExecutor()) {
            val host = controller.activity
            // Only a MainScreenActivity host is redirected; a host that is already a
            // SubscriptionsActivity gets no new intent but is still finished.
            if (host is MainScreenActivity) {
                if (host !is SubscriptionsActivity) {
                    val intent = SubscriptionsActivity.makeLaunchIntent(host)
                    intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
                    host.startActivity(intent)
                }
                controller.activity.finish()
            }
        }
    }
}
