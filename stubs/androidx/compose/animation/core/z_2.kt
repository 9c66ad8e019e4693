// Stand-in for a minified library name: Compose animation's easings under androidx.compose.animation.core.z_2: b is
// FastOutSlowInEasing (a(fraction) is its transform).
package androidx.compose.animation.core

object z_2 {
    @JvmField
    val b: EasingOf = EasingOf(FastOutSlowInEasing)

    class EasingOf(private val easing: Easing) {
        fun a(fraction: Float): Float = easing.transform(fraction)
    }
}
