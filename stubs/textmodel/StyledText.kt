// Stand-in: Compose's AnnotatedString as the decompiled text-field code holds it, under the word name
// textmodel.StyledText: b is its text (no spans are kept).
package textmodel

class StyledText(@JvmField val b: String) : CharSequence by b {
    override fun equals(other: Any?): Boolean = other is StyledText && other.b == b

    override fun hashCode(): Int = b.hashCode()

    override fun toString(): String = b
}
