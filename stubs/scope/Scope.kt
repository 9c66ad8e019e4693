// Stand-in: Koin's org.koin.core.scope.Scope under the minified name scope.Scope; a wrapper that hands each call
// to the real Koin scope.
package scope

import org.koin.core.Koin
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import kotlin.reflect.KClass

class Scope(val koinScope: org.koin.core.scope.Scope) {
    val id: String
        get() = koinScope.id

    val container: Koin
        get() = koinScope.getKoin()

    fun <T> get(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): T =
        koinScope.get(clazz, qualifier, parameters)

    fun linkTo(vararg scopes: Scope) {
        koinScope.linkTo(*scopes.map { it.koinScope }.toTypedArray())
    }
}
