/*
 * Declares the respond list's dependency module, built once when the object is first used. A
 * qualifier is made from the activity's class, passed to the presenter's scoped definition with
 * ServiceFactory(11), and then added to the module.
 */
package app.belsaria.di

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.respond_list.RespondListActivity
import by.dorrinix.sm.feature.respond_list.RespondListPresenter

object RespondListModule {
    // presenter scoped to the respond list activity
    val module = ce.a_2().also { module ->
        val scopeQualifier = fe.c_2(RespondListActivity::class)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(scopeQualifier, RespondListPresenter::class, null, ServiceFactory(11), Zd.c_2.Scoped),
            module
        )
        // This is the same qualifier instance the definition above was built with.
        module.d.add(scopeQualifier)
    }
}
