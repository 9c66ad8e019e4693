// Stand-in: Compose's precondition helper under the minified name B.a_2: a(message) throws an
// IllegalArgumentException with the message (Compose's throwIllegalArgumentException).
package B

object a_2 {
    @JvmStatic
    fun a(message: String): Nothing = throw IllegalArgumentException(message)
}
