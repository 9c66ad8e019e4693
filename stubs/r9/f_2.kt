// Stand-in (Firebase): FirebaseApp under the minified name r9.f_2. g(context) makes the default app (once), h makes
// a named app with its options; the apps are kept in this process only, nothing leaves the machine.
// clearInstancesForTest() forgets them (Firebase's own test hook: each Robolectric test makes a new Application).
package r9

import android.content.Context

class f_2 private constructor(val name: String, val options: h?, val context: Context) {
    companion object {
        const val DEFAULT_APP_NAME = "[DEFAULT]"

        private val apps = LinkedHashMap<String, f_2>()

        @JvmStatic
        @Synchronized
        fun g(context: Context): f_2 =
            apps.getOrPut(DEFAULT_APP_NAME) { f_2(DEFAULT_APP_NAME, null, context.applicationContext) }

        @JvmStatic
        @Synchronized
        fun h(context: Context, name: String, options: h): f_2 {
            check(name !in apps) { "FirebaseApp name $name already exists!" }
            return f_2(name, options, context.applicationContext).also { apps[name] = it }
        }

        @JvmStatic
        @Synchronized
        fun clearInstancesForTest() = apps.clear()

        @JvmStatic
        @Synchronized
        fun getInstance(name: String): f_2 = apps[name] ?: throw IllegalStateException("FirebaseApp with name $name doesn't exist.")
    }
}
