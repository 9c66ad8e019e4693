// Stand-in: Coil 3's Image under its minified name coil3.k (a type alias).
package coil3

typealias k = coil3.Image
