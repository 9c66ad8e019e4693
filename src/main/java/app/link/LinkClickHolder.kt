package app.link

/** A link whose click hands [url] to [launcher] (a result launcher taking the url). */
class LinkClickHolder(@JvmField val launcher: Any?, @JvmField val url: Any?)
