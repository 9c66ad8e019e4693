// Stand-in: Coil 3's Target under its minified name X6.b_2, with its callbacks under their minified names: h is
// onStart, k onError, p onSuccess. It is a real Target, so an X6.b_2 receives a request's images.
package X6

import coil3.Image
import coil3.target.Target

interface b_2 : Target {
    fun h(image: Image?)

    fun k(image: Image?)

    fun p(image: Image)

    override fun onStart(placeholder: Image?) = h(placeholder)

    override fun onError(error: Image?) = k(error)

    override fun onSuccess(result: Image) = p(result)
}
