// Stand-in for a sign-in SDK (Facebook): FacebookSdk's application context under the invented name sdk.SdkContext
// (the same context as d7.o_2).
package sdk

import android.content.Context

object SdkContext {
    @JvmStatic
    fun getApplicationContext(): Context = d7.o_2.a()
}
