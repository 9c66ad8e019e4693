package notification

import android.app.PendingIntent
import android.content.Intent
import by.dorrinix.sm.OnlinerApplication
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import com.squareup.moshi.Moshi
import injection.RegistryHolder
import push.IntentFactoryBase

// type: 0 account replenished, 1 order completed, 2 order failed, 3 proposals returned
/**
 * A push about the respond account (a payment, a bought package of responds, responds given back)
 * opens the respond section, which shows the balance.
 */
class OrderIntentFactory(
    payload: RegistryHolder,
    moshi: Moshi,
    private val type: Int
) : IntentFactoryBase(payload, moshi) {

    override fun createPendingIntent(application: OnlinerApplication): PendingIntent =
        wrapIntent(application, Intent(application, RespondSectionActivity::class.java))

    /** One notification per kind: a newer push of the same kind replaces the older one. */
    override fun notificationId(): Int = type
}
