package app.reflect

import kotlin.reflect.KClass

/** Kotlin classes as Java classes: the boxed class (for a type argument) or the plain one. */
object JvmClassMapping {
    @JvmStatic
    fun toObjectClass(kClass: KClass<*>): Class<*> = kClass.javaObjectType

    @JvmStatic
    fun toJavaClass(kClass: KClass<*>): Class<*> = kClass.java
}
