package initializer

import android.content.Context

/**
 * Keeps the application's context for the app's helpers; initializing again keeps the same application context.
 */
object ContextInitializer {
    @JvmStatic
    var context: Context? = null
        private set

    @JvmStatic
    fun initialize(context: Context) {
        this.context = context.applicationContext
    }
}
