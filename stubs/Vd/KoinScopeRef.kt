// Stand-in: Koin's Scope as the composable bodies reach it through Vd.b_2.a: a(class, qualifier, parameters) is
// Scope.get; equal for the same scope, so a remembered resolution stays while the scope does.
package Vd

import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

data class KoinScopeRef(val scope: Scope) {
    fun a(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any =
        scope.get(clazz, qualifier, parameters)
}
