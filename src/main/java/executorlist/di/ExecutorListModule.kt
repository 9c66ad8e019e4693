/*
 * Builds a Module that passes a scoped BeanDefinition for ExecutorListPresenter, keyed by an
 * ExecutorListActivity TypeValue, to a_2.z together with the module itself.
 */
package executorlist.di

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.sm.feature.executor_list.ExecutorListActivity
import by.dorrinix.sm.feature.executor_list.ExecutorListPresenter
import definition.BeanDefinition
import definition.ScopeKind
import app.di4.ServiceDefinitions
import identity.TypeValue
import injection.Module

// Registers ExecutorListPresenter as scoped to ExecutorListActivity.
val module = Module().apply {
    val qualifier = TypeValue(ExecutorListActivity::class)
    a_2.z(
        BeanDefinition(
            qualifier,
            ExecutorListPresenter::class,
            null,
            ServiceDefinitions(26),
            ScopeKind.Scoped
        ),
        this
    )
    // The same qualifier instance used in the definition is recorded here.
    scopes.add(qualifier)
}
