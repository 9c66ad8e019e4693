// Stand-in: androidx.lifecycle's LifecycleOwner under the minified name androidx.lifecycle.A_2 (a type alias);
// C2() is its lifecycle.
package androidx.lifecycle

typealias A_2 = LifecycleOwner

fun LifecycleOwner.C2(): Lifecycle = lifecycle
