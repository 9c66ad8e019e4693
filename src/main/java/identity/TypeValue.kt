/*
 * Identifies a type by the name ClassNameCache gives its KClassKey, computed once at construction;
 * equals, hashCode and toString use only that name string.
 */
package identity

import app.ui.common.KClassKey
import util.ClassNameCache

class TypeValue(type: KClassKey) : ValueHolder {
    override val value: String = with(ClassNameCache) { type.getCachedName() }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        other as TypeValue
        return value == other.value
    }

    override fun hashCode(): Int {
        return value.hashCode()
    }

    override fun toString(): String {
        return value
    }
}
