/*
 * Builds the module that gives the buy-responds screen its presenter: one scoped definition, keyed
 * to the BuyRespondsActivity type, whose six constructor arguments are each resolved with get()
 * when the presenter is made.
 */
package app.quanebex.di

import by.dorrinix.sm.feature.buy_responds.BuyRespondsActivity
import by.dorrinix.sm.feature.buy_responds.BuyRespondsPresenter
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import injection.Module
import identity.TypeValue
import definition.BeanDefinition
import definition.ScopeKind

object BuyRespondsModule {
    @JvmField
    val module = Module().apply {
        // The presenter lives in the scope bound to the activity type
        val scope = TypeValue(BuyRespondsActivity::class)
        a_2.z(
            BeanDefinition(
                scope,
                BuyRespondsPresenter::class,
                null,
                { BuyRespondsPresenter(get(), get(), get(), get(), get(), get()) },
                ScopeKind.Scoped,
            ),
            this,
        )
        // Adds the activity's scope to the module after its definition has been passed, with this
        // module, to a_2.z.
        scopes.add(scope)
    }
}
