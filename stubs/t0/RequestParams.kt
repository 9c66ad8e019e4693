// Stand-in: a saved request's key value and details under the minified name t0.RequestParams.
package t0

class RequestParams(@JvmField val keyValue: Any?, @JvmField val details: Any?)
