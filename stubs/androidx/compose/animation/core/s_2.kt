// Stand-in for a minified library name: Compose's AnimationVector (the values of an animated value, one per
// dimension) under its minified name s_2: a(i) get, b() size, c() a new vector of the same size, e(i, v) set.
package androidx.compose.animation.core

open class s_2(size: Int) {
    private val values = FloatArray(size)

    fun a(index: Int): Float = values[index]

    fun b(): Int = values.size

    open fun c(): s_2 = s_2(values.size)

    fun e(index: Int, value: Float) {
        values[index] = value
    }
}
