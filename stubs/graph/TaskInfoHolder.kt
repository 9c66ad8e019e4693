// Stand-in for a sign-in SDK (Facebook): the callback of the SDK's "me" graph request (Utility's
// GraphMeRequestWithCacheCallback) under the invented name graph.TaskInfoHolder: the user's JSON, or the error.
package graph

import com.facebook.FacebookException
import org.json.JSONObject

interface TaskInfoHolder {
    fun onSuccess(result: JSONObject?)

    fun onError(error: FacebookException?)
}
