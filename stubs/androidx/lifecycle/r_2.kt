// Stand-in: AndroidX Lifecycle's Lifecycle.Event under the minified name androidx.lifecycle.r_2.
package androidx.lifecycle

typealias r_2 = Lifecycle.Event
