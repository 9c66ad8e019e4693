// Stand-in: a one-argument mapping function (RxJava's Function apply) under the invented name functions.Mapper.
package functions

interface Mapper<A, B> {
    fun apply(token: A): B
}
