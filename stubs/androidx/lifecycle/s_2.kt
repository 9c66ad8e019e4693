// Stand-in: AndroidX's Lifecycle.State (INITIALIZED, CREATED, STARTED, RESUMED, DESTROYED) under the minified name
// androidx.lifecycle.s_2 (the same enum).
package androidx.lifecycle

typealias s_2 = Lifecycle.State
