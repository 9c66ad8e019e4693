// Stand-in: the Kotlin standard library's WildcardTypeImpl (internal there) under the invented name
// app.ui.common.WildcardTypeWrapper: `? extends upper` or `? super lower`; STAR is `?` (bounded by Object).
package app.ui.common

import java.lang.reflect.Type
import java.lang.reflect.WildcardType

class WildcardTypeWrapper(private val upperBound: Type?, private val lowerBound: Type?) : WildcardType {
    override fun getUpperBounds(): Array<Type> = arrayOf(upperBound ?: Any::class.java)

    override fun getLowerBounds(): Array<Type> = if (lowerBound == null) emptyArray() else arrayOf(lowerBound)

    override fun getTypeName(): String = when {
        lowerBound != null -> "? super " + lowerBound.typeName
        upperBound != null && upperBound != Any::class.java -> "? extends " + upperBound.typeName
        else -> "?"
    }

    override fun equals(other: Any?): Boolean =
        other is WildcardType && upperBounds.contentEquals(other.upperBounds) && lowerBounds.contentEquals(other.lowerBounds)

    override fun hashCode(): Int = upperBounds.contentHashCode() xor lowerBounds.contentHashCode()

    override fun toString(): String = typeName

    companion object {
        @JvmField
        val STAR = WildcardTypeWrapper(null, null)
    }
}
