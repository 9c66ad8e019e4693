// Stand-in: Gson's internal ReflectionHelper under the invented name reflection.ReflectionHelper; hands
// constructorToString to the real class.
package reflection

import java.lang.reflect.Constructor

object ReflectionHelper {
    /** The real helper class (read where Gson reads its record helper). */
    @JvmField
    val accessor: Class<*> = com.google.gson.internal.reflect.ReflectionHelper::class.java

    @JvmStatic
    fun constructorToString(constructor: Constructor<*>): String =
        com.google.gson.internal.reflect.ReflectionHelper.constructorToString(constructor)
}
