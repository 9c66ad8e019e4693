// Stand-in: AndroidX core's activity recreator (the pre-API-28 relaunch path of ActivityCompat.recreate) under the
// word-package name relaunch.ActivityRelauncher: the main-thread handler and the framework's reflective handles it
// needs. Below API 28 the handles are looked up by reflection; each is null (or throws on use) where the platform
// lacks it, and callers then fall back to Activity.recreate().
package relaunch

import android.app.Activity
import android.os.Handler
import android.os.Looper
import java.lang.reflect.Field
import java.lang.reflect.Method

object ActivityRelauncher {
    @JvmField
    val mainHandler = Handler(Looper.getMainLooper())

    private val activityThreadClass: Class<*>? = try {
        Class.forName("android.app.ActivityThread")
    } catch (e: Throwable) {
        null
    }

    /** The activity's ActivityThread field. */
    val activityThreadField: Field by lazy { Activity::class.java.getDeclaredField("mMainThread").apply { isAccessible = true } }

    /** The activity's token field. */
    val tokenField: Field by lazy { Activity::class.java.getDeclaredField("mToken").apply { isAccessible = true } }

    @JvmField
    val performStopMethod: Method? = method("performStopActivity", android.os.IBinder::class.java, Boolean::class.java, String::class.java)

    @JvmField
    val performStopLegacyMethod: Method? = method("performStopActivity", android.os.IBinder::class.java, Boolean::class.java)

    /** The relaunch request of API 26 and 27. */
    @JvmField
    val relaunchMethod: Method? = method(
        "requestRelaunchActivity", android.os.IBinder::class.java, List::class.java, List::class.java, Int::class.java,
        Boolean::class.java, android.content.res.Configuration::class.java, android.content.res.Configuration::class.java,
        Boolean::class.java, Boolean::class.java,
    )

    private fun method(name: String, vararg types: Class<*>): Method? = try {
        activityThreadClass?.getDeclaredMethod(name, *types)?.apply { isAccessible = true }
    } catch (e: Throwable) {
        null
    }
}
