/*
 * Declares the module that supplies BuyRespondsStatePresenter inside the BuyRespondsStateActivity
 * scope. A scoped BeanDefinition keyed by the activity's TypeValue is handed to z along with this
 * module, and that TypeValue is then added to the module's scopes.
 */
package app.di5

import androidx.privacysandbox.ads.adservices.java.internal.a_2.z
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStateActivity
import by.dorrinix.sm.feature.buy_responds_state.BuyRespondsStatePresenter
import definition.BeanDefinition
import definition.ScopeKind
import identity.TypeValue
import module.Module

object BuyRespondsStateModules {

    val module = Module().apply {
        // The presenter lives in the scope of the activity.
        val scope = TypeValue(BuyRespondsStateActivity::class)
        // The definition's lambda fills all six constructor arguments with get() each time it
        // runs.
        z(
            BeanDefinition(
                scope,
                BuyRespondsStatePresenter::class,
                null,
                { BuyRespondsStatePresenter(get(), get(), get(), get(), get(), get()) },
                ScopeKind.Scoped
            ),
            this
        )
        // This is the same TypeValue instance the definition was built with.
        scopes.add(scope)
    }

}
