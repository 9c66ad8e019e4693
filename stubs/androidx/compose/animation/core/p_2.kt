// Stand-in: Compose's AnimationVector2D under the minified name androidx.compose.animation.core.p_2 (the two-value
// vector a DpOffset converts to in app.di.SwitchLambda; a and b are its values). The real class is final, so this
// holds the values itself.
package androidx.compose.animation.core

class p_2(val a: Float, val b: Float)
