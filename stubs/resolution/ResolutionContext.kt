// Stand-in for a minified library name: Koin's ResolutionContext under the invented name
// resolution.ResolutionContext.
package resolution

typealias ResolutionContext = org.koin.core.instance.ResolutionContext
