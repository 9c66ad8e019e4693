package app.respond.di

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.respond.RespondSectionActivity
import by.dorrinix.sm.feature.respond.RespondSectionPresenter
import by.dorrinix.sm.feature.proposals.ProposalsActivity
import by.dorrinix.sm.feature.proposals.ProposalsPresenter
import by.dorrinix.sm.feature.task_respond.TaskRespondPresenter
import fe.c_2
import modules.PresenterFactory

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
        // The proposals of one status, which the respond section opens: their presenter in that screen's scope.
        val proposalsScope = c_2(ProposalsActivity::class)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(proposalsScope, ProposalsPresenter::class, null, ServiceFactory(10), kind),
            module
        )
        module.d.add(proposalsScope)
        // The respond form takes its presenter with Koin's inject() (a factory of the root scope).
        module.module.factory { PresenterFactory(16).invoke(this, it) as TaskRespondPresenter }
        module
    }
}
