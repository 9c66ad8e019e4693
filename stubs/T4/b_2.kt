// Stand-in: a Kotlin object's INSTANCE under the minified name T4.b_2.a, read by ServiceFactory's interceptor list
// (slot 25) only for its class initialisation before the Moshi adapter is made.
package T4

class b_2 private constructor() {
    companion object {
        @JvmField
        val a = b_2()
    }
}
