/*
 * Builds a dependency module with one ScopeKind.Scoped definition for ExecutorReviewsPresenter,
 * produced by ServiceFactory(9) under a scope keyed by the ExecutorReviewsFragment class. The
 * definition is passed to a_2.z along with the module, and the same scope is then added to the
 * module's scopes.
 */
package app.reviews.di2

import androidx.privacysandbox.ads.adservices.java.internal.a_2
import by.dorrinix.payment.feature.payment_timeout.ServiceFactory
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsFragment
import by.dorrinix.sm.feature.profile.reviews.executor.ExecutorReviewsPresenter
import definitions.BeanDefinition
import definitions.ScopeKind
import identity.TypeValue
import modules.Module

object ExecutorReviewsModule {
    @JvmField
    val module = Module().apply {
        // the presenter lives in the scope of the reviews fragment
        val scope = TypeValue(ExecutorReviewsFragment::class)
        a_2.z(
            BeanDefinition(scope, ExecutorReviewsPresenter::class, null, ServiceFactory(9), ScopeKind.Scoped),
            this
        )
        scopes.add(scope)
    }
}
