// Stand-in: Compose's AnimationVector1D under the minified name androidx.compose.animation.core.o_2 (the one-value
// vector the R8-merged VectorConverter lambdas of app.di.SwitchLambda build and read; a is its value). The real class
// is final, so this holds the value itself.
package androidx.compose.animation.core

class o_2(val a: Float)
