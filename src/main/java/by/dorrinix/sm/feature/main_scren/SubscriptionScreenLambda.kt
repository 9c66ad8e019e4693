/*
 * A suspend block that acts only when showSubscriptionScreen holds true and an activity is
 * present. It then starts the intent built by SubscriptionIntents.create and finishes the
 * activity; otherwise it does nothing.
 */
package by.dorrinix.sm.feature.main_scren

import android.app.Activity
import androidx.compose.runtime.a1_2
import kotlinx.coroutines.CoroutineScope
import navigation.SubscriptionIntents

class SubscriptionScreenLambda(private val activity: Activity?, private val showSubscriptionScreen: a1_2<*>) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (showSubscriptionScreen.getValue() as Boolean) {
            if (activity != null) {
                activity.startActivity(SubscriptionIntents.create(activity))
            }
            if (activity != null) {
                activity.finish()
            }
        }
    }
}
