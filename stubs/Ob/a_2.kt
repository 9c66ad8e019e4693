// Stand-in: RxJava 3's Exceptions helper under the minified name Ob.a_2; G(error) rethrows a fatal error
// (Exceptions.throwIfFatal) and returns for any other.
package Ob

import io.reactivex.rxjava3.exceptions.Exceptions

object a_2 {
    @JvmStatic
    fun G(error: Throwable) = Exceptions.throwIfFatal(error)
}
