// Stand-in: Koin's ParametersHolder under the minified name ee.a_2 (a subclass): a is its values, a(clazz) its
// getOrNull(clazz), the first value of that type.
package ee

import org.koin.core.parameter.ParametersHolder
import kotlin.reflect.KClass

open class a_2(values: MutableList<Any?> = mutableListOf()) : ParametersHolder(values) {
    val a: List<Any?>
        get() = values

    fun <T> a(clazz: KClass<*>): T? = getOrNull(clazz)
}
