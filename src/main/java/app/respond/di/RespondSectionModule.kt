package app.respond.di

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond.RespondSectionPresenter
import fe.c_2

object RespondSectionModule {

    val respondModule: ce.a_2 = run {
        val module = ce.a_2()
        val scopeQualifier = c_2(RespondSectionActivity::class)
        val presenterFactory = ServiceFactory(17)
        // The presenter is a scoped definition tied to the activity's qualifier rather than a
        // single global instance.
        val kind = Zd.c_2.Scoped
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(scopeQualifier, RespondSectionPresenter::class, null, presenterFactory, kind),
            module
        )
        // The qualifier is also recorded in the module's scope set.
        module.d.add(scopeQualifier)
        module
    }
}
