// Stand-in for a minified string helper (a top-level function R8 kept under this package): builds a string
// of the given text with the given capacity.
package androidx.privacysandbox.ads.adservices.java.internal

fun concatWithCapacity(capacity: Int, text: String): String = StringBuilder(capacity).append(text).toString()
