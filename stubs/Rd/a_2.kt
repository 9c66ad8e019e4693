// Stand-in: the module body of Koin's androidContext (kind 0) under the minified name Rd.a_2: declares the
// application as the Context and the Application every definition can resolve. Kind 1 (target a Context):
// navigation-compose's NavControllerSaver restore step, a saved state -> a new NavHostController restored from it.
@file:OptIn(KoinInternalApi::class)

package Rd

import android.app.Application
import android.content.Context
import org.koin.core.definition.BeanDefinition
import org.koin.core.definition.Kind
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.qualifier.named

class a_2(private val target: Any, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val module = (arg as ce.a_2).module
                val application = target as Application
                val definition = BeanDefinition(
                    named("_root_"), Context::class, null, { application }, Kind.Singleton,
                    listOf(Application::class)
                )
                val factory = SingleInstanceFactory(definition)
                module.indexPrimaryType(factory)
                module.indexSecondaryTypes(factory)
            }
            1 -> return composables.NavControllers.create(target as Context).apply {
                restoreState(arg as android.os.Bundle?)
            }
            else -> throw IllegalArgumentException("kind $kind")
        }
        return Unit
    }
}
