// Stand-in: the Kotlin standard library's GenericArrayTypeImpl (internal there) under the invented name
// app.ui.common.AnalyticsTracker: an array type whose elements are of the given generic type.
package app.ui.common

import java.lang.reflect.GenericArrayType
import java.lang.reflect.Type

class AnalyticsTracker(private val elementType: Type) : GenericArrayType {
    override fun getGenericComponentType(): Type = elementType

    override fun getTypeName(): String = elementType.typeName + "[]"

    override fun equals(other: Any?): Boolean = other is GenericArrayType && other.genericComponentType == elementType

    override fun hashCode(): Int = elementType.hashCode()

    override fun toString(): String = typeName
}
