// Stand-in for a library facade Kotlin cannot name (androidx.compose.ui.platform.AndroidCompositionLocals_androidKt):
// b is LocalContext.
package androidx.compose.ui.platform

object AndroidCompositionLocals_2 {
    @JvmField
    val b = LocalContext
}
