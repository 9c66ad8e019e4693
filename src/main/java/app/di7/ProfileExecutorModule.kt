/*
 * Builds one dependency module holding a single definition: ProfileExecutorPresenter, produced by
 * ServiceFactory(8), registered under a qualifier made from ProfileExecutorFragment, which is then
 * also added to the module's d collection.
 */
package app.di7

import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorFragment
import by.dorrinix.sm.feature.profile.executor.ProfileExecutorPresenter

object ProfileExecutorModule {
    // The presenter is scoped to the fragment's scope
    val executorModule: ce.a_2 = ce.a_2().also { module ->
        val scopeQualifier = fe.c_2(ProfileExecutorFragment::class)
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(scopeQualifier, ProfileExecutorPresenter::class, null, ServiceFactory(8), Zd.c_2.Scoped),
            module
        )
        module.d.add(scopeQualifier)
    }
}
