// Stand-in: R8's shared holder of up to three values under the word-package name holder.Holder (the navigation
// view's selection change: listener, new and old view; the tracer's upload request: URL and body).
package holder

class Holder(@JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any? = null)
