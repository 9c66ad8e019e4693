// Stand-in: Okio's FileSystem under the minified name gd.n_2.
package gd

typealias n_2 = okio.FileSystem
