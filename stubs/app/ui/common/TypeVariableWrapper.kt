// Stand-in: the Kotlin standard library's TypeVariableImpl (internal there) under the invented name
// app.ui.common.TypeVariableWrapper: the Java type of a Kotlin type parameter, named by it.
package app.ui.common

import java.lang.reflect.Type
import kotlin.reflect.KTypeParameter

class TypeVariableWrapper(private val typeParameter: KTypeParameter) : Type {
    override fun getTypeName(): String = typeParameter.name

    override fun equals(other: Any?): Boolean = other is TypeVariableWrapper && other.typeParameter == typeParameter

    override fun hashCode(): Int = typeParameter.hashCode()

    override fun toString(): String = typeName
}
