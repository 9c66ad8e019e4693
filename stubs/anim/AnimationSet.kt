// Stand-in for a minified library name: Compose's per-dimension float specs of a vectorized spec (Animations) under
// the invented name anim.AnimationSet: get(i) is the spec of dimension i (here the same spec for every dimension);
// source is the spec it was made from.
package anim

import androidx.compose.animation.core.B_2

class AnimationSet(@JvmField val kind: Int, @JvmField val source: Any?) {
    private val spec: B_2 = source as? B_2 ?: B_2()

    fun get(index: Int): B_2 = spec
}
