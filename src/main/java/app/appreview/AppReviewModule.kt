/*
 * Builds a dependency-injection module that registers AppReviewPresenter as a scoped definition
 * under an AppReviewActivity type qualifier, then adds that qualifier to the module's scopes, so
 * the module declares the scope its definition names.
 */
package app.appreview

import by.dorrinix.sm.feature.appreview.AppReviewActivity
import by.dorrinix.sm.feature.appreview.AppReviewPresenter
import inject.Module
import identity.TypeValue
import definition.BeanDefinition
import definition.ScopeKind
import coredefinitions.ServiceDefinitions as DefinitionFactory
import androidx.privacysandbox.ads.adservices.java.internal.a_2

val AppReviewModule: Module = run {
    val module = Module()
    val scopeQualifier = TypeValue(AppReviewActivity::class)
    val factory = DefinitionFactory(29)
    val kind = ScopeKind.Scoped
    a_2.z(BeanDefinition(scopeQualifier, AppReviewPresenter::class, null, factory, kind), module)
    module.scopes.add(scopeQualifier)
    module
}
