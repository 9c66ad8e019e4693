package app.compose.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocals {

    @JvmField
    val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner?>

    init {
        // Prefer the platform's lifecycle owner local; fall back to a newly created one
        LocalLifecycleOwner = try {
            val clazz = LifecycleOwner::class.java.classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            val method = clazz.getMethod("getLocalLifecycleOwner")

            // A deprecated getter is ignored, and the fallback local is used.
            if (method.annotations.any { it is Deprecated }) {
                null
            } else {
                @Suppress("UNCHECKED_CAST")
                method.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner?>
            }
        } catch (e: Throwable) {
            null
        } ?: staticCompositionLocalOf {
            null
        }
    }
}
