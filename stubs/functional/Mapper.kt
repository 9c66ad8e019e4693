// Stand-in for a minified library name: RxJava's Function (one value to another) under the invented name
// functional.Mapper (the same as functions.Mapper).
package functional

typealias Mapper<A, B> = functions.Mapper<A, B>
