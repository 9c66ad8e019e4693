// Stand-in: the single item a one-item stream emits (CreateFilterCallback's Rx step) under the invented name
// source.SourceItem: any non-null value.
package source

typealias SourceItem = Any
