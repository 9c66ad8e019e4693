// Stand-in: the Kotlin standard library's ParameterizedTypeImpl (internal there) under the invented name
// app.ui.common.TaskInfoHolder: a class with its type arguments (and its owner type for a nested class).
package app.ui.common

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

class TaskInfoHolder(
    private val rawType: Class<*>,
    private val ownerType: Type?,
    typeArguments: List<Type>,
) : ParameterizedType {
    private val arguments: Array<Type> = typeArguments.toTypedArray()

    override fun getRawType(): Type = rawType

    override fun getOwnerType(): Type? = ownerType

    override fun getActualTypeArguments(): Array<Type> = arguments

    override fun getTypeName(): String = buildString {
        if (ownerType != null) append(ownerType.typeName).append('$').append(rawType.simpleName)
        else append(rawType.name)
        if (arguments.isNotEmpty()) arguments.joinTo(this, ", ", "<", ">") { it.typeName }
    }

    override fun equals(other: Any?): Boolean =
        other is ParameterizedType && rawType == other.rawType && ownerType == other.ownerType &&
            arguments.contentEquals(other.actualTypeArguments)

    override fun hashCode(): Int = rawType.hashCode() xor (ownerType?.hashCode() ?: 0) xor arguments.contentHashCode()

    override fun toString(): String = typeName
}
