// Stand-in (Google Play services is not served here): GoogleApiAvailability under the minified name a8.e_2; d is its
// shared instance.
package a8

open class e_2 {
    companion object {
        @JvmField
        val d = e_2()
    }
}
