// Stand-in for a minified library name: Koin's KClass.getFullName under the invented name reflection.ClassNames.
package reflection

import kotlin.reflect.KClass

object ClassNames {
    @JvmStatic
    fun fullName(kClass: KClass<*>): String = kClass.java.name
}
