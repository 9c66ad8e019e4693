/*
 * Builds one dependency module the first time the object is used. It registers OfferTaskPresenter
 * with kind Zd.c_2.Scoped under a qualifier made from OfferTaskActivity. It also adds that
 * qualifier to the module's d collection.
 */
package app.offertask.di

import app.di.DefinitionFactory
import by.dorrinix.sm.feature.offer_task.OfferTaskActivity
import by.dorrinix.sm.feature.offer_task.OfferTaskPresenter

object OfferTaskDependencies {
    val module: ce.a_2

    init {
        val newModule = ce.a_2()
        // The presenter is scoped to the offer task activity.
        val scopeQualifier = fe.c_2(OfferTaskActivity::class)
        val definition = DefinitionFactory(12)
        val kind = Zd.c_2.Scoped
        androidx.privacysandbox.ads.adservices.java.internal.a_2.z(
            Zd.a_2(scopeQualifier, OfferTaskPresenter::class, null, definition, kind),
            newModule
        )
        newModule.d.add(scopeQualifier)
        // Assigned only after the definition and qualifier are added, so module is never seen half
        // built.
        module = newModule
    }
}
