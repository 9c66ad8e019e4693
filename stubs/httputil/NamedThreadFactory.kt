// Stand-in for a minified library name: OkHttp's threadFactory(name, daemon) under the invented name
// httputil.NamedThreadFactory (the same as threads.NamedThreadFactory).
package httputil

typealias NamedThreadFactory = threads.NamedThreadFactory
