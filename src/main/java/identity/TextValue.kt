/*
 * Wraps a string as a ValueHolder whose toString returns the string itself.
 */
package identity

data class TextValue(override val value: String) : ValueHolder {
    override fun toString(): String {
        return value
    }
}
