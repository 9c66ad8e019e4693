// Stand-in: Kotlin's JvmClassMappingKt under the word name mapping.ClassMapping: javaClassOf is KClass.java.
package mapping

object ClassMapping {
    @JvmStatic
    fun javaClassOf(type: kotlin.reflect.KClass<*>): Class<*> = type.java
}
