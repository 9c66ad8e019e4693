/*
 * Wraps a class descriptor as a ParcelLeaf whose type is the descriptor's default type. Equality,
 * hashing and text all delegate to the descriptor.
 */
package typedescriptor

import kotlin.reflect.jvm.internal.impl.descriptors.ClassDescriptor
import kotlin.reflect.jvm.internal.impl.types.KotlinType

class ClassDescriptorType(val classDescriptor: ClassDescriptor) : ParcelLeaf {
    override fun getType(): KotlinType {
        return classDescriptor.defaultType
    }

    override fun equals(other: Any?): Boolean {
        val otherRef = other as? ClassDescriptorType
        // A non-ClassDescriptorType argument makes otherRef null, so the comparison is against
        // null and fails.
        return classDescriptor == otherRef?.classDescriptor
    }

    override fun hashCode(): Int {
        return classDescriptor.hashCode()
    }

    override fun toString(): String {
        return "Class{" + classDescriptor.defaultType + "}"
    }

}
