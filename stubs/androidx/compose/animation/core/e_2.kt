// Stand-in for a minified library name: Compose animation's vector converters under androidx.compose.animation.core.e_2:
// j the Float converter (a to the vector, b from it).
package androidx.compose.animation.core

object e_2 {
    @JvmField
    val j: Converter = Converter(
        a = { value -> AnimationVector1D(value as Float) },
        b = { vector -> (vector as AnimationVector1D).value },
    )

    class Converter(@JvmField val a: (Any?) -> Any?, @JvmField val b: (Any?) -> Any?)
}
