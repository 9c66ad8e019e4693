// Stand-in for a sign-in SDK (Facebook): the SDK's access token and Graph API request under the invented package
// graph, and its application context (graph.SdkContext, the same as sdk.SdkContext). No Graph API host is reached:
// a request only carries its path, parameters and callback.
package graph

import android.os.Bundle

class AccessToken(@JvmField val token: String, @JvmField val applicationId: String, @JvmField val userId: String)

class GraphRequest(@JvmField val accessToken: AccessToken?, @JvmField val graphPath: String?) {
    @JvmField
    var parameters: Bundle? = null

    var callback: Any? = null
        private set

    fun setCallback(callback: Any?) {
        this.callback = callback
    }

    companion object {
        @JvmField
        val TAG: String = "GraphRequest"
    }
}

typealias SdkContext = sdk.SdkContext
