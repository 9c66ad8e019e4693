// Stand-in for a sign-in SDK (Facebook): the SDK's holder of the application context (FacebookSdk) under its
// minified name d7.o_2. a() is its getApplicationContext(): the application context the app keeps at start.
package d7

import android.content.Context
import initializer.ContextInitializer

object o_2 {
    @JvmStatic
    fun a(): Context = checkNotNull(ContextInitializer.context) { "The SDK is used before the application started" }
}
