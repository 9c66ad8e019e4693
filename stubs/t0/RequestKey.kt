// Stand-in: the key part of a saved request (t0.RequestParams) under the minified name t0.RequestKey.
package t0

class RequestKey(@JvmField val keyValue: Any?)
