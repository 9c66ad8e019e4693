package navigation

import android.content.Context
import android.content.Intent
import by.dorrinix.sm.feature.subscriptions.SubscriptionsActivity

/** The executor's subscriptions screen (the home page sends an executor there). */
object SubscriptionIntents {
    @JvmStatic
    fun create(context: Context): Intent = Intent(context, SubscriptionsActivity::class.java)
}
