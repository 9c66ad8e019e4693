// Stand-in: Koin's Scope under the minified name ie.a_2 (the same class); ie.a is its get(clazz, qualifier,
// parameters) under the minified member name the R8-merged definition lambdas call.
package ie

import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope
import kotlin.reflect.KClass

typealias a_2 = Scope

fun <T> Scope.a(clazz: KClass<*>, qualifier: Qualifier?, parameters: (() -> ParametersHolder)?): T =
    get(clazz, qualifier, parameters)
