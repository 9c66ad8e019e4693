// Stand-in for a minified library name: Compose animation's SeekableTransitionState under
// androidx.compose.animation.core.g0, with what its duration observer reads: e the transition (l its total duration
// state), f the total duration in nanoseconds, g the duration-reading block, n the running seek animation (a its
// play time, g its end, h its remaining duration, b its initial velocity, e its spec: a(0) the fraction already
// done), k() ends the seek animation, n() starts one; seekTo(fraction, targetState) moves the transition that part of
// the way toward the state (fraction and targetState keep the latest seek).
package androidx.compose.animation.core

import androidx.compose.runtime.State

class g0 {
    @JvmField var e: Holder? = null
    @JvmField var f: Long = 0L
    @JvmField var g: () -> Unit = {}
    @JvmField var n: SeekAnimation? = null

    @JvmField var fraction: Float = 0f
    @JvmField var targetState: Any? = null

    fun k() {
        n = null
    }

    fun seekTo(fraction: Float, targetState: Any?) {
        this.fraction = fraction
        this.targetState = targetState
    }

    fun n() {
        n = SeekAnimation(SeekSpec { 0.0 })
    }

    class Holder(@JvmField val l: State<Any?>)

    class SeekAnimation(@JvmField val e: SeekSpec) {
        @JvmField var a: Long = 0L
        @JvmField var g: Long = 0L
        @JvmField var h: Long = 0L
        @JvmField var b: Any? = null
    }

    fun interface SeekSpec {
        fun a(index: Int): Double
    }
}
