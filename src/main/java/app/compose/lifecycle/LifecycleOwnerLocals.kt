package app.compose.lifecycle

import androidx.compose.runtime.b1_2
import androidx.compose.runtime.u0_2
import androidx.lifecycle.A_2
import app.markers.ObsoleteMarker

object LifecycleOwnerLocals {

    @JvmField
    val LocalLifecycleOwner: u0_2

    init {
        // Prefer the platform's lifecycle owner local; fall back to a newly created one
        LocalLifecycleOwner = try {
            val clazz = A_2::class.java.classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = clazz.getMethod("getLocalLifecycleOwner")

            // A getter marked with ObsoleteMarker is ignored, and the fallback local is used.
            if (method.annotations.any { it is ObsoleteMarker }) {
                null
            } else {
                method.invoke(null) as? u0_2
            }
        } catch (e: Throwable) {
            null
        } ?: b1_2 {
            null
        }
    }
}
