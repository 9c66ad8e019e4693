package app.belsaria.di

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.respond_list.BelsaRiaActivity
import by.dorrinix.sm.feature.respond_list.BelsaRiaPresenter

object BelsaRiaModule {
    // presenter scoped to the respond list activity
    val module = ce.a_2().also { module ->
        val scopeQualifier = fe.c_2(BelsaRiaActivity::class)
        // The presenter definition is keyed by the activity qualifier.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(scopeQualifier, BelsaRiaPresenter::class, null, ServiceFactory(11), Zd.c_2.Scoped),
            module
        )
        // The qualifier is also recorded in module.d.
        module.d.add(scopeQualifier)
    }
}
