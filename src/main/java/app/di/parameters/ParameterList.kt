/*
 * Hands out stored values by type with positional preference. findByClass first checks the slot at
 * a cursor shared across calls and advances it on a match. Otherwise it returns the first value of
 * that class. Equality and hashing use only the values, not the cursor.
 */
package app.di.parameters

import kotlin.reflect.KClass
import zb.o_2

class ParameterList(private val values: List<Any?> = mutableListOf<Any?>()) {

    /**
     * The cursor stops at the last index. With values [A, B], asking for A twice returns A both
     * times and leaves index at 1.
     */
    private var index = 0

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> findByClass(clazz: KClass<*>): T? {
        if (values.isEmpty()) return null

        var value = values[index].takeIf { clazz.isInstance(it) }

        // only advance when the value at the current position matched
        if (value != null && index < values.lastIndex) index++

        if (value == null) {
            value = values.firstOrNull { clazz.isInstance(it) }
        }

        return value as T?
    }

    override fun equals(other: Any?) = this === other || other is ParameterList && values == other.values

    override fun hashCode() = 31 * values.hashCode()

    override fun toString() = "DefinitionParameters${o_2.M0(values)}"
}
