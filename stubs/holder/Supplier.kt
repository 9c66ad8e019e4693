// Stand-in for a minified library name: a supplier as the Firebase transport's Dagger factories use it under the
// invented name holder.Supplier.
package holder

fun interface Supplier {
    fun get(): Any?
}
