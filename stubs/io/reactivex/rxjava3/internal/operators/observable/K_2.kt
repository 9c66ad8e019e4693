// Stand-in: an R8-merged class under the minified name io.reactivex.rxjava3.internal.operators.observable.K_2; the
// form the app's start calls: K_2(3), the event the activity tracker posts on the app bus when the app comes to the
// foreground (its kind, as AppBackgroundEvent's, is 3); K_2.w the Graph POST request R8 merged here.
package io.reactivex.rxjava3.internal.operators.observable

class K_2(@JvmField val kind: Int) {
    companion object {
        /** w(token, path, graphObject, callback): the Facebook SDK stand-in's Graph POST request (newPostRequest). */
        @JvmStatic
        fun w(accessToken: graph.AccessToken?, graphPath: String?, graphObject: org.json.JSONObject?, callback: Any?): graph.GraphRequest =
            graph.GraphRequest(accessToken, graphPath).also { it.setCallback(callback) }
    }
}
